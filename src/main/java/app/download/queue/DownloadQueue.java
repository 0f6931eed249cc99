package app.download.queue;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.base.ProxyManager;
import app.cache2.CacheEntry;
import app.cache2.CacheRegistry;
import app.cache2.PlayerPreparedListener;
import h.g.a.common.model.AdInfo;
import h.g.a.common.util.AdTimer;
import h.g.a.common.util.DeviceInfo;
import h.g.a.proxy.CacheListener;
import h.g.a.proxy.ProxySession;
import h.g.a.setting.AdSetting;
import h.g.a.setting.AdStore;
import h.g.a.u.AdRecordStore;
import h.g.a.u.d.ConfigManager;
import h.g.a.u.d.TaskConfig;
import h.g.a.u.listener.DownloadListener;
import h.f.a.network.ErrorMessages;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Groups managed download tasks and runs the shared download scheduler.
 */
public final class DownloadQueue {

    // ---- Fields ----
    public ConcurrentHashMap<String, DownloadListener> tagListeners;
    /**
     * Queue-wide listener. The per-task listener built in schedule forwards every success and
     * failure to it, and in modes 297 and 298 schedule also calls its onSuccess for tasks that are
     * already ready.
     */
    public DownloadListener listener;
    /**
     * Passed to every DownloadTask that syncTasks creates. This queue does not submit work to it
     * directly.
     */
    public ExecutorService executor;
    /**
     * Holds the ads given to the constructor. syncTasks receives this same list and clears it at
     * the end, so it is normally empty once construction finishes.
     */
    public List<AdInfo> pendingTasks = new ArrayList<>();
    /**
     * Rule for mode 298, and for ads of type 298 in getDefaultLimit. It is loaded lazily by
     * syncTasks, schedule or getDefaultLimit, whichever needs it first, and is reused afterwards.
     */
    public AdSetting alternateRule = null;
    /**
     * Identifies the slot in every record, setting and config lookup. It is also handed to each
     * new task.
     */
    public String key;
    /**
     * Per-key config used by modes 94, 287 and 95 for cacheMode, and by getDefaultLimit for
     * readyPercent. It is fetched once and cached here.
     */
    public TaskConfig taskConfig;
    public Context context;
    /**
     * Gates the starting of tasks in schedule. It starts true so the first schedule call may start
     * a download. stateListener sets it again, and so does schedule when no task is running. It is
     * cleared right before a start in modes 1, 95 and 298.
     */
    public boolean dirty = true;
    // Active managed tasks, one map per task key.
    public CopyOnWriteArrayList<Map<String, DownloadTask>> taskGroups;
    /**
     * Rule for mode 1, also read for ads of type 42 in getDefaultLimit. When no stored setting
     * exists it may come from AdSetting.createDefault.
     */
    public AdSetting defaultRule = null;
    /**
     * Timeout for a stuck download, in seconds. The default is 3600, and it is compared as
     * timeoutSeconds * 1000 against millisecond ages. syncTasks overwrites it from the loaded
     * setting.
     */
    public long timeoutSeconds = 60 * 60L;
    /**
     * Copied onto each task. In schedule, the value 2 combined with a network type other than 9
     * ends the scheduling pass early.
     */
    public int retryCount = 2;
    /**
     * Selects the setting source, the task-key format and the readiness rules. The default 1 is
     * replaced by the constructor argument.
     */
    public int mode = 1;

    {
        // This initializer runs before the constructor body, so context and taskGroups already
        // exist when the constructor calls syncTasks.
        context = AdSdk.getInstance().context;
        taskGroups = new CopyOnWriteArrayList<>();
    }

    /**
     * Creates a download queue for the supplied tasks and starts scheduling.
     */
    public DownloadQueue(List list, ExecutorService executorService, String key, int downloadMode) {
        // The list argument must not be null, because addAll would throw on it.
        if (pendingTasks != null) {
            pendingTasks.addAll(list);
        }
        this.executor = executorService;
        this.key = key;
        mode = downloadMode;
        // syncTasks only builds or updates tasks and does not call schedule itself, so downloads
        // begin with the first schedule call.
        syncTasks(pendingTasks);
    }

    // Marks the queue dirty when a task changes state and reschedules once a task has finished or failed.
    public StateListener stateListener = new StateListener() {
        @Override
        public final void onStateChanged(long frame, int state) {
            // States 4, 5 and 6 mark the queue dirty and reschedule at once, on whatever thread
            // the task reports from. State 2 only marks it dirty, so the next schedule call may
            // restart that task. schedule takes the taskGroups lock, so it waits for any scan
            // already in progress.
            if (state == 5 || state == 4 || state == 6) {
                dirty = true;
                schedule();
            }
            if (state == 2) {
                dirty = true;
            }
        }
    };

    /**
     * Resolves candidate download tasks for the requested ad source/mode.
     */
    public final DownloadTask findTask(int type, boolean preferred) {
        // Returns the first task that qualifies, or null. The rules depend on the queue mode, the
        // request type and the preferred flag.
        if (this.taskGroups == null) {
            return null;
        }

        // The whole search holds the taskGroups lock, which schedule, syncTasks and removeExpired
        // also take, so groups cannot be added or removed by them during the scan.
        synchronized (this.taskGroups) {
            try {
                List<AdInfo> queryRecords = null;
                // Outside modes 94 and 287, the candidates are the records queried for the key. In
                // those two modes the query is filtered by the preferred flag, and an empty result
                // falls back to queryAll, but only for request types 94 and 287.
                if (this.mode != 94 && this.mode != 287) {
                    queryRecords = AdRecordStore.Provider.get().query(this.key, 1);
                    if (queryRecords == null) {
                        return null;
                    }
                } else {
                    queryRecords = AdRecordStore.Provider.get().queryPreferred(this.key, 1, preferred);
                    if ((queryRecords == null || queryRecords.size() == 0) && (type == 94 || type == 287)) {
                        queryRecords = AdRecordStore.Provider.get().queryAll(this.key, 1, preferred);
                    }
                    if (queryRecords == null) {
                        return null;
                    }
                    queryRecords.size();
                }
                // One timestamp serves the whole scan, so every running task is aged against the
                // same moment.
                long now = System.currentTimeMillis();
                // Groups are removed while iterating by index. Each removal is followed by index--
                // so the group that shifts into the freed slot is not skipped.
                for (int index = 0; index < this.taskGroups.size(); ++index) {
                    Map<String, DownloadTask> group = this.taskGroups.get(index);
                    for (Map.Entry<String, DownloadTask> entry : group.entrySet()) {
                        // Only tasks whose ad id is in the queried records are candidates.
                        DownloadTask task = entry.getValue();
                        if (task != null && task.adInfo != null) {
                            boolean _isPriority = false;
                            AdInfo newAdInfo = task.adInfo;
                            // Matches on ad id only. The loop keeps going after a hit, so a
                            // duplicate id in the records just sets the flag again.
                            for (AdInfo adInfo : queryRecords) {
                                if (newAdInfo.id.equals(adInfo.id)) {
                                    _isPriority = true;
                                }
                            }
                            // Priority mode needs priority-marked tasks; non-priority mode cannot match
                            // priority tasks.
                            if (_isPriority && (!preferred || newAdInfo.preferred) && (preferred || !newAdInfo.preferred)) {
                                String sourceKey = newAdInfo.sourceKey;
                                String outFile = newAdInfo.url;
                                String currentCachingFilePath = "";
                                // originalUrl from the metadata feeds isCacheAvailable. Without
                                // metadata it stays empty, and isCacheAvailable then returns true.
                                AdInfo.Metadata metadata = newAdInfo.metadata;
                                if (metadata != null) {
                                    currentCachingFilePath = metadata.originalUrl;
                                }
                                // This branch is taken when the queue mode is 94 or the request
                                // type is 287. A task whose source is playable is returned at once
                                // if its ad url is empty; otherwise it is returned only once
                                // isReady passes with its limit.
                                if (this.mode == 94 || type == 287) {
                                    if (!isCacheAvailable(newAdInfo, currentCachingFilePath)) {
                                        continue;
                                    }
                                    if (hasPlayableSource(sourceKey, newAdInfo)) {
                                        // Expired tasks are stopped here but stay in their group,
                                        // and the scan moves on.
                                        if (task.expired) {
                                            // Stop the current task
                                            task.stop();
                                            continue;
                                        }
                                        if (ErrorMessages.isEmpty(outFile)) {
                                            return task;
                                        }
                                        if (isReady(task, getLimit(newAdInfo))) {
                                            return task;
                                        }
                                    }
                                }
                                // True when either the play path or the cache path is empty.
                                // findTasks checks the play path only.
                                boolean isEmptySign = false;
                                if (!(TextUtils.isEmpty(task.getPlayPath()) || TextUtils.isEmpty(task.getCachePath()))) {
                                    isEmptySign = false;
                                } else {
                                    isEmptySign = true;
                                }
                                int state = task.state;
                                // Download-only mode is ready whenever the configured cache threshold is
                                // reached.
                                if (this.mode == 298) {
                                    if (isReady(task, getLimit(newAdInfo))) {
                                        return task;
                                    }
                                }

                                // For state 5: an expired task is stopped and its group dropped. A
                                // task missing a path is returned only if isAvailable passes, and
                                // the search ends either way. Otherwise progress is reset with
                                // updateProgress(0, 0), and the task is returned only in mode 95.
                                if (state == 5) {
                                    if (task.expired) {
                                        task.stop();
                                        taskGroups.remove(group);
                                        index--;
                                    } else if (isEmptySign) {
                                        return isAvailable(sourceKey, newAdInfo) ? task : null;
                                    } else {
                                        task.updateProgress(0, 0);
                                        if (this.mode == 95) {
                                            return task;
                                        }
                                        continue;
                                    }

                                } else {
                                    long taskStartTime = task.startTime;
                                    if (task.state == 1) {
                                        Runnable runnable = task.runnable;
                                        // Download is stuck, clean up task
                                        long diff = now - taskStartTime;
                                        // With the default 3600 seconds, a task started 3,600,001
                                        // ms ago counts as timed out. A running task with no
                                        // runnable is treated the same way regardless of its age.
                                        if (diff > this.timeoutSeconds * 1000 || runnable == null) {
                                            task.cancel();
                                            task.reportError(2, "download timeout");
                                            // State 4 is set by hand after cancel, so schedule no
                                            // longer sees this task as running (state 1).
                                            task.state = 4;
                                            task.release();
                                            this.taskGroups.remove(group);
                                            index--;
                                            // A timed-out task is never returned.
                                            continue;
                                        }
                                    }
                                    // In this mode an existing task is returned even if it hasn't finished downloading.
                                    if (this.mode == 95) {
                                        // In mode 95, any non-expired task in a state other than 5
                                        // that survived the timeout check is returned, including
                                        // idle tasks and tasks in states 2 and 4.
                                        if (task.expired) {
                                            task.stop();
                                            taskGroups.remove(group);
                                            index--;
                                        } else {
                                            return task;
                                        }

                                    } else {
                                        // Outside mode 95, tasks in states 2 and 4 are released
                                        // and their group is dropped. The rest of this body still
                                        // runs for them.
                                        if (state == 4 || state == 2) {
                                            this.taskGroups.remove(group);
                                            task.release();
                                            --index;
                                        } else if (state == 1) {
                                            // A running task must be non-expired, reach its
                                            // threshold in isReady and have a playable source.
                                            // isReady may prepare a MediaPlayer along the way.
                                            if (!task.expired) {
                                                if (isReady(task, getLimit(newAdInfo))) {
                                                    if (isAvailable(sourceKey, newAdInfo)) {
                                                        return task;
                                                    }
                                                }
                                            } else {
                                                // Expired running tasks are skipped.
                                                continue;
                                            }

                                        }
                                        // Modes 94 and 287 get a further readiness and source
                                        // check for any task that reaches this point without being
                                        // returned.
                                        if (this.mode == 94 || this.mode == 287) {
                                            if (isReady(task, getLimit(newAdInfo))) {
                                                if (isAvailable(sourceKey, newAdInfo)) {
                                                    return task;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            } catch (Exception e) {
                // Any exception ends the search, and the method returns null, the same result as
                // finding no match.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Collects all ready tasks that match the given ads.
     *
     * @param type      request type
     * @param preferred whether only priority-marked ads are matched
     * @param list      ads to match
     */
    public final List findTasks(int type, boolean preferred, List<AdInfo> list) {
        // 返回结果
        List<DownloadTask> result = new ArrayList<>();
        // Follows the same rules as findTask but collects every qualifying task. It matches on
        // both ad id and unit id, and it branches on the request type rather than on the queue
        // mode in its type checks.
        if (taskGroups != null) {
            synchronized (taskGroups) {
                try {
                    long now = System.currentTimeMillis();
                    for (int index = 0; index < this.taskGroups.size(); ++index) {
                        Map<String, DownloadTask> group = this.taskGroups.get(index);
                        for (Map.Entry<String, DownloadTask> entry : group.entrySet()) {
                            DownloadTask task = entry.getValue();
                            if (task != null && task.adInfo != null) {
                                AdInfo newAdInfo = task.adInfo;
                                boolean _isPriority = false;
                                for (AdInfo adInfo : list) {
                                    // Null entries in the list are skipped. Both unit ids must be
                                    // non-empty and equal, along with the ids, so a task whose ad
                                    // has no unit id never matches. The list itself must not be
                                    // null.
                                    if (adInfo != null && !TextUtils.isEmpty(newAdInfo.getUnitId()) && !TextUtils.isEmpty(adInfo.getUnitId()) && newAdInfo.id.equals(adInfo.id) && newAdInfo.getUnitId().equals(adInfo.getUnitId())) {
                                        _isPriority = true;
                                    }
                                }
                                // “优选”标记的广告只配合优选模式使用，非优选模式无法匹配
                                if (_isPriority && (!preferred || newAdInfo.preferred) && (preferred || !newAdInfo.preferred)) {
                                    String sourceKey = newAdInfo.sourceKey;
                                    String outFile = newAdInfo.url;
                                    String currentCachingFilePath = "";
                                    AdInfo.Metadata metadata = newAdInfo.metadata;
                                    if (metadata != null) {
                                        currentCachingFilePath = metadata.originalUrl;
                                    }
                                    // A task with a cached source and a playable source is added
                                    // when its url is empty or it passes isReady. continue then
                                    // moves on to the next entry.
                                    if (type == 94 || type == 287) {
                                        if (!isCacheAvailable(newAdInfo, currentCachingFilePath)) {
                                            continue;
                                        }
                                        if (hasPlayableSource(sourceKey, newAdInfo)) {
                                            if (task.expired) {
                                                // 过期
                                                task.stop();
                                                continue;
                                            }
                                            if (ErrorMessages.isEmpty(outFile)) {
                                                result.add(task);
                                                continue;
                                            }
                                            if (isReady(task, getLimit(newAdInfo))) {
                                                result.add(task);
                                                continue;
                                            }
                                        }
                                    }
                                    // Only the play path decides emptiness here; findTask also
                                    // requires a cache path.
                                    boolean isEmptySign = false;
                                    if (!TextUtils.isEmpty(task.getPlayPath())) {
                                        isEmptySign = false;
                                    } else {
                                        isEmptySign = true;
                                    }
                                    int state = task.state;
                                    if (state == 5) {
                                        if (task.expired) {
                                            // 过期
                                            task.stop();
                                            taskGroups.remove(group);
                                            index--;
                                        } else if (isEmptySign) {
                                            // A finished task without a play path is collected
                                            // only when isAvailable confirms a playable source.
                                            if (isAvailable(sourceKey, newAdInfo)) {
                                                result.add(task);
                                            } else {
                                                // Without a playable source this task is skipped;
                                                // the tasks already collected are kept.
                                                continue;
                                            }
                                        } else {
                                            task.updateProgress(0, 0);
                                            // A finished task that has its play path gets its
                                            // progress reset, and it is collected only for request
                                            // type 95.
                                            if (type == 95) {
                                                result.add(task);
                                            }
                                        }

                                    } else {
                                        long taskStartTime = task.startTime;
                                        if (task.state == 1) {
                                            Runnable runnable = task.runnable;
                                            // Uses the same timeout rule as findTask: the task is
                                            // too old by timeoutSeconds * 1000 ms, or it has no
                                            // runnable.
                                            if (now - taskStartTime > this.timeoutSeconds * 1000 || runnable == null) {
                                                // 下载卡死，清理任务
                                                task.cancel();
                                                task.reportError(2, "download timeout");
                                                task.state = 4;
                                                task.release();
                                                this.taskGroups.remove(group);
                                                index--;
                                                // A timed-out task is skipped.
                                                continue;
                                            }
                                        }
                                        // Tasks in states 2 and 4 are released and their group is
                                        // dropped. The type check below still runs for them.
                                        if (state == 4 || state == 2) {
                                            this.taskGroups.remove(group);
                                            task.release();
                                            --index;
                                        } else if (state == 1) {
                                            if (!task.expired) {
                                                if (isReady(task, getLimit(newAdInfo))) {
                                                    if (isAvailable(sourceKey, newAdInfo)) {
                                                        result.add(task);
                                                        continue;
                                                    }
                                                }
                                            } else {
                                                continue;
                                            }

                                        }
                                        // For request types 94 and 287, a task that was not added
                                        // above gets one more readiness and source check.
                                        if (type == 94 || type == 287) {
                                            if (isReady(task, getLimit(newAdInfo))) {
                                                if (isAvailable(sourceKey, newAdInfo)) {
                                                    result.add(task);
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }
                } catch (Exception e) {
                    // An exception stops the scan but keeps the tasks already gathered in result.
                    e.printStackTrace();
                }
            }

        }

        // Never null. The list is empty when taskGroups is null or nothing matched.
        return result;
    }

    /**
     * Scans managed tasks, marks ready resources, and starts waiting downloads
     * when the queue is dirty.
     */
    public final void schedule() {
        // removeExpired takes the same lock itself, so stale and finished groups are gone before
        // either pass below.
        removeExpired();
        if (this.taskGroups == null) {
            return;
        }

        synchronized (taskGroups) {
            // The first pass only looks for a task in state 1. If none is running, dirty is forced
            // true so a waiting task can start in the second pass.
            boolean hasRunningTask = false;
            if (taskGroups != null) {
                try {
                    // CopyOnWriteArrayList iterators walk a snapshot, so changes to the list
                    // cannot break this loop.
                    for (Iterator<Map<String, DownloadTask>> it = taskGroups.iterator(); it.hasNext(); ) {
                        Map<String, DownloadTask> group = it.next();
                        if (group == null) {
                            continue;
                        }
                        Set<Map.Entry<String, DownloadTask>> taskEntry = group.entrySet();
                        Iterator<Map.Entry<String, DownloadTask>> taskEntryIt = taskEntry.iterator();
                        boolean _downloading = false;
                        while (taskEntryIt.hasNext()) {
                            DownloadTask task = taskEntryIt.next().getValue();
                            if (task.state == 1) {
                                _downloading = true;
                                break;
                            }
                        }
                        if (_downloading) {
                            hasRunningTask = true;
                            break;
                        }
                    }

                } catch (Throwable ignored) {
                }
            }
            // Mark dirty when no running task remains.
            if (!hasRunningTask) {
                dirty = true;
            }


            // The second pass handles each non-expired task in turn. It attaches listeners,
            // reports ready tasks, skips running and finished ones, then configures and starts a
            // task that still needs downloading.
            for (Iterator<Map<String, DownloadTask>> it = taskGroups.iterator(); it.hasNext(); ) {
                Map<String, DownloadTask> group = it.next();
                if (group == null) {
                    continue;
                }
                Set<Map.Entry<String, DownloadTask>> taskEntry = group.entrySet();
                Iterator<Map.Entry<String, DownloadTask>> taskEntryIt = taskEntry.iterator();
                while (taskEntryIt.hasNext()) {
                    Map.Entry<String, DownloadTask> entry = taskEntryIt.next();
                    DownloadTask task = entry.getValue();
                    if (task == null || task.expired) {
                        // Expired tasks are skipped
                        continue;
                    }
                    // Resetting dirty for every task in mode 95 means the dirty = false after a
                    // start never blocks the next task in that mode.
                    if (this.mode == 95) {
                        // This mode always lets waiting tasks start.
                        dirty = true;
                    }
                    int state = task.state;
                    AdInfo info = task.adInfo;
                    // Idle tasks take their state from the shared state store.
                    if (info != null && state == 0) {
                        // Only this local copy takes the stored state, and it drives the checks
                        // below; task.state itself is left unchanged.
                        state = TaskStateStore.getInstance().getState(info.url, task.downloadType);
                    }
                    // A fresh listener is built for every task on every schedule call and replaces
                    // the previous one. It captures this task's info for the unit-id lookup.
                    DownloadListener defaultListener = new DownloadListener() {
                        @Override
                        public final void onFailure(String responseAdInfo, String path) {
                            if (listener != null) {
                                listener.onFailure(responseAdInfo, path);
                            }
                            // Call tagged listeners when present.
                            if (tagListeners != null && tagListeners.size() > 0 && info != null) {
                                // tagListeners is keyed by unit id. The tagged listener is called
                                // in addition to the queue-wide listener, not instead of it.
                                DownloadListener tagLis = tagListeners.get(info.getUnitId());
                                if (tagLis != null) {
                                    tagLis.onFailure(responseAdInfo, path);
                                }
                            }
                        }

                        @Override
                        public final void onSuccess(String responseAdInfo) {
                            if (listener != null) {
                                listener.onSuccess(responseAdInfo);
                            }
                            // If a tagged listener exists, notify its success callback as well.
                            if (tagListeners != null && tagListeners.size() > 0 && info != null) {
                                DownloadListener tagLis = tagListeners.get(info.getUnitId());
                                if (tagLis != null) {
                                    tagLis.onSuccess(responseAdInfo);
                                }
                            }
                        }
                    };
                    // Register listeners before the readiness check.
                    task.downloadListener = defaultListener;
                    // Ready tasks report success to the listeners and are skipped.
                    if (isReady(task, getLimit(info))) {
                        // Ready tasks are reported again on every schedule call, so a listener can
                        // get onSuccess several times for the same url. The queue-wide listener
                        // hears about them only in modes 297 and 298; the tagged listener hears in
                        // every mode.
                        if (listener != null && (this.mode == 297 || this.mode == 298)) {
                            listener.onSuccess(info.url);
                        }
                       if (tagListeners != null && tagListeners.size() > 0) {
                            DownloadListener tagLis = tagListeners.get(info.getUnitId());
                            if (tagLis != null) {
                                tagLis.onSuccess(info.url);
                            }
                        }
                        continue;
                    }

                    // Tasks in state 1, 5 or 4 are never started here.
                    if (state == 1 || state == 5 || state == 4) {
                        continue;
                    }
                    // Returning, rather than skipping, leaves every remaining task unstarted for
                    // this call.
                    if (DeviceInfo.getNetworkType(context) != 9 && this.retryCount == 2) {
                        return;
                    }

                    // Tasks in state 2 bypass the dirty gate; all other states need dirty to be
                    // true.
                    if (state != 2 && !dirty) {
                        continue;
                    }
                    // Installing stateListener means this task's completion or failure triggers
                    // the next schedule call.
                    task.stateListener = this.stateListener;
                    int protagonistPlayNum = getLimit(info);
                    // Mode 1 takes the ready threshold from its default rule.
                    if (this.mode == 1) {
                        if (defaultRule == null) {
                            defaultRule = AdSetting.createDefault(key);
                        }
                        // Starts at 100 so that a null rule or an exception keeps the
                        // full-download threshold. In mode 1 this replaces the value from getLimit
                        // even when the ad carries its own limit.
                        protagonistPlayNum = 100;
                        try {
                            if (defaultRule != null) {
                                protagonistPlayNum = defaultRule.readyPercent;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    task.readyPercent = protagonistPlayNum;
                    // Modes 94, 287 and 95 take cacheMode from taskConfig. It is fetched once,
                    // with the 287 flag passed to getConfig, and reused afterwards.
                    if (this.mode == 94 || this.mode == 287 || this.mode == 95) {
                        if (taskConfig == null) {
                            taskConfig = ConfigManager.getInstance().getConfig(AdSdk.getInstance().getAppId(), key, this.mode == 287);
                        }
                        TaskConfig taskConfig = this.taskConfig;
                        if (taskConfig != null) {
                            task.cacheMode = taskConfig.cacheMode;
                        }
                    } else {
                        // Update the download-only threshold.
                        if (this.mode == 298) {
                            if (this.alternateRule == null) {
                                this.alternateRule = AdStore.getInstance().getSetting(AdSdk.getInstance().getAppId(), key);
                            }
                            if (this.alternateRule != null) {
                                task.cacheMode = this.alternateRule.cacheMode;
                            }
                        }
                        // Mode 42 fills defaultRule from AdStore.getSetting if it is still null,
                        // then copies its cacheMode onto the task.
                        if (this.mode == 42) {
                            if (this.defaultRule == null) {
                                this.defaultRule = AdStore.getInstance().getSetting(AdSdk.getInstance().getAppId(), key);
                            }
                            if (this.defaultRule != null) {
                                task.cacheMode = this.defaultRule.cacheMode;
                            }
                        }

                    }

                    // Skip tasks that are already ready with this threshold.
                    if (isReady(task, protagonistPlayNum)) {
                        continue;
                    }
                    // After this, every later task in the same call that is not in state 2 fails
                    // the dirty check. So modes 1 and 298 start at most one such task per call,
                    // unless stateListener sets dirty again.
                    if (this.mode == 1 || this.mode == 95 || this.mode == 298) {
                        dirty = false;
                    }
                    // start is called while the taskGroups lock is held.
                    task.start();
                }
            }
        }
    }

    /**
     * Returns whether no original source is needed or the source cache already knows it.
     */
    public final boolean isCacheAvailable(AdInfo adInfo, String originalUrl) {
        // An empty originalUrl, or a sourceType other than 0, counts as available without a
        // lookup. Otherwise SourceCache must already hold originalUrl.
        return TextUtils.isEmpty(originalUrl) || adInfo.sourceType != 0 || SourceCache.getInstance().get(originalUrl) != null;
    }

    /**
     * Returns the per-AdUnit task limit when present, otherwise the queue default.
     */
    public final int getLimit(AdInfo adInfo) {
        // Example: with limitConfig set and readyPercent 30, the limit is 30. With readyPercent -1
        // or an empty limitConfig, the queue default from getDefaultLimit applies.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.limitConfig) && adInfo.readyPercent != -1) {
            return adInfo.readyPercent;
        }
        return getDefaultLimit(adInfo);
    }

    /**
     * 同步任务，填充到队列
     */
    public final void syncTasks(final List<AdInfo> list) {
        // A null or empty list does nothing at all: there is no expired-task cleanup and no
        // settings reload.
        if (list == null || list.size() == 0) {
            return;
        }
        if (taskGroups != null) {
            try {
                // Stop and drop expired tasks before applying the new ads.
                synchronized (taskGroups) {
                    // Expired tasks are stopped and their groups removed before merging. An ad
                    // that is still present in the new list then gets a fresh task in the loop
                    // below.
                    for (int index = 0; index < taskGroups.size(); ++index) {
                        Map<String, DownloadTask> group = taskGroups.get(index);
                        Set<Map.Entry<String, DownloadTask>> taskEntry = group.entrySet();
                        for (Iterator<Map.Entry<String, DownloadTask>> it = taskEntry.iterator(); it.hasNext(); ) {
                            Map.Entry<String, DownloadTask> entry = it.next();
                            DownloadTask task = entry.getValue();
                            if (task == null || task.adInfo == null) {
                                continue;
                            }
                            if (task.expired) {
                                task.stop();
                                this.taskGroups.remove(group);
                                --index;
                            }

                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // 清理过期的所有资源
        removeExpired();
        // 读取当前模式的配置
        if (mode == 1) {
            try {
                if (!TextUtils.isEmpty(key)) {
                    // findSetting is tried first, then createDefault. timeoutSeconds and
                    // retryCount come from whichever rule results. An exception returns before
                    // merging, so the ads are not added and pendingTasks is not cleared.
                    this.defaultRule = AdStore.getInstance().findSetting(AdSdk.getInstance().getAppId(), key);
                    if (this.defaultRule == null) {
                        this.defaultRule = AdSetting.createDefault(this.key);
                    }
                    if (this.defaultRule != null) {
                        timeoutSeconds = this.defaultRule.timeoutSeconds;
                        retryCount = this.defaultRule.retryCount;
                    }
                }
            } catch (Exception ignored) {
                return;
            }

        } else if (mode == 298) {
            // If the first load returns null it is tried once more, and a blank AdSetting is used
            // if that also fails, so alternateRule is non-null afterwards.
            this.alternateRule = AdStore.getInstance().loadSetting(AdSdk.getInstance().getAppId(), key);
            if (this.alternateRule == null) {
                AdSetting AdvertisingSetting = AdStore.getInstance().loadSetting(AdSdk.getInstance().getAppId(), key);
                if (AdvertisingSetting == null) {
                    AdvertisingSetting = new AdSetting();
                }
                this.alternateRule = AdvertisingSetting;
            }
            if (this.alternateRule != null) {
                this.timeoutSeconds = this.alternateRule.timeoutSeconds;
                this.retryCount = this.alternateRule.retryCount;
            }
        } else if (mode == 95) {
            try {
                if (!TextUtils.isEmpty(key)) {
                    // findSetting is tried first, then createFallback. With an empty key, the
                    // previous timeout and retry values are kept.
                    AdSetting ruleInfo = AdStore.getInstance().findSetting(AdSdk.getInstance().getAppId(), key);
                    if (ruleInfo == null) {
                        ruleInfo = AdSetting.createFallback(key);
                    }
                    timeoutSeconds = ruleInfo.timeoutSeconds;
                    retryCount = ruleInfo.retryCount;
                }
            } catch (Exception ignored) {
                return;
            }
        } else if (mode == 94 || mode == 287) {
            try {
                Class.forName("h.g.a.u.d.a");
                // The timeout comes from the global config when one exists. A missing config
                // triggers a refresh, but this call keeps the old timeout. The retry count comes
                // from the per-key config.
                h.g.a.u.d.a ruleInfo = ConfigManager.getInstance().getGlobalConfig();
                if (ruleInfo == null) {
                    ConfigManager.getInstance().refreshGlobalConfig();
                }
                if (ruleInfo != null) {
                    timeoutSeconds = ruleInfo.timeoutSeconds;
                }
                if (!TextUtils.isEmpty(key)) {
                    taskConfig = ConfigManager.getInstance().loadConfig(AdSdk.getInstance().getAppId(), key);
                }
                if (this.taskConfig != null) {
                    retryCount = this.taskConfig.retryCount;
                }
            } catch (Exception ignored) {
                return;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            AdInfo adInfo = list.get(i);
            // Existing tasks with the same key are updated; other ads get a new task.
            if (adInfo != null) {
                // Builds the task key. In modes 94 and 287 it is unit id + id + url + version,
                // otherwise id + url + version, with no separators. For example, unit "u1", id
                // "7", url "a.mp4" and version 3 give "u17a.mp43".
                String adUnitId = (mode != 94 && mode != 287 ? "" : adInfo.getUnitId()) + adInfo.id + adInfo.url + adInfo.version;
                boolean hasPlayMode;
                try {
                    hasPlayMode = adInfo.playMode == 2;
                } catch (Throwable e) {
                    hasPlayMode = false;
                }
                // An ad without a url is skipped unless its playMode is 2.
                if (!hasPlayMode && TextUtils.isEmpty(adInfo.url)) {
                    continue;
                }
                if (taskGroups != null) {
                    // 将任务添加到队列
                    synchronized (taskGroups) {
                        boolean found = false;
                        try {
                            for (int index = 0; index < taskGroups.size(); ++index) {
                                Map<String, DownloadTask> group = taskGroups.get(index);
                                // An existing task gets the new ad info and retry count, and its
                                // expired flag is cleared. Its download state and mode are kept.
                                // The remove, put and set steps leave the same map at the same
                                // index.
                                if (group != null && group.containsKey(adUnitId)) {
                                    DownloadTask task = group.get(adUnitId);
                                    task.adInfo = adInfo;
                                    task.retryCount = retryCount;
                                    task.setExpired(false);
                                    group.remove(adUnitId);
                                    group.put(adUnitId, task);
                                    taskGroups.set(index, group);
                                    found = true;
                                    break;
                                }
                            }

                            // A new task goes into its own new map holding one entry, with
                            // retryCount and mode copied. It is not started here.
                            if (!found) {
                                // 创建新任务
                                DownloadTask task = new DownloadTask(context, adInfo,
                                        executor, key);
                                task.retryCount = retryCount;
                                task.mode = mode;
                                Map<String, DownloadTask> group = new HashMap<>();
                                group.put(adUnitId, task);
                                taskGroups.add(group);

                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        }
        // The constructor passes pendingTasks itself as list, so this clears the same ads that
        // were just merged.
        if (pendingTasks != null && pendingTasks.size() > 0) {
            pendingTasks.clear();
        }
    }

    /**
     * Returns whether a playable local cache exists for this ad resource.
     */
    public final boolean hasPlayableSource(String sourceKey, AdInfo adInfo) {

        // skipCache or an empty sourceKey counts as playable, with no lookup.
        if (adInfo.skipCache || TextUtils.isEmpty(sourceKey)) {
            return true;
        }

        boolean hasProtagonistPlayUrl = false;
        try {
            hasProtagonistPlayUrl = adInfo.playMode == 2;
        } catch (Throwable ignored) {

        }

        // sourceType 1 counts as playable unless playMode is 2.
        if (adInfo.sourceType == 1 && !hasProtagonistPlayUrl) {
            return true;
        }
        // Otherwise the key must be present in SourceCache or in the preload cache.
        if (ErrorMessages.isNotNull(SourceCache.getInstance().get(sourceKey))) {
            return true;
        }
        if (ErrorMessages.isNotNull(((PreloadCache.Holder) null).cache.get(sourceKey))) {
            return true;
        }
        return false;
    }

    /**
     * Removes timed-out and finished tasks from the managed groups.
     */
    public final void removeExpired() {

        if (taskGroups != null) {
            try {

                synchronized (taskGroups) {
                    long now = System.currentTimeMillis();
                    // Uses the same removal-while-indexing pattern as findTask, with index-- after
                    // each removed group.
                    for (int index = 0; index < taskGroups.size(); ++index) {
                        Map<String, DownloadTask> group = taskGroups.get(index);
                        Set<Map.Entry<String, DownloadTask>> taskEntry = group.entrySet();
                        for (Iterator<Map.Entry<String, DownloadTask>> it = taskEntry.iterator(); it.hasNext(); ) {
                            Map.Entry<String, DownloadTask> entry = it.next();
                            DownloadTask task = entry.getValue();
                            if (task == null) {
                                continue;
                            }
                            long taskStartTime = task.startTime;
                            // Download is stuck, clean up task
                            long diff = now - taskStartTime;
                            // Only the task's age decides here. A running task without a runnable
                            // is not timed out by this method, unlike in findTask. The task's
                            // retryCount is reset to the queue's value.
                            if (diff > this.timeoutSeconds * 1000 && task.state == 1) {
                                task.cancel();
                                task.reportError(2, "download timeout");
                                task.state = 4;
                                task.retryCount = this.retryCount;
                                task.release();
                                this.taskGroups.remove(group);
                                index--;
                                continue;
                            }
                            // Any task not in state 0, 1, 5 or 6 is released and its group
                            // dropped. This includes states 2 and 4.
                            if (task.state != 1 && task.state != 5 && task.state != 0 && task.state != 6) {
                                task.release();
                                this.taskGroups.remove(group);
                                index--;
                            }
                        }

                    }
                }
            } catch (Throwable e) {
                // An exception aborts the rest of the sweep; groups already removed stay removed.
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the configured download-depth default for the current download mode.
     */
    public final int getDefaultLimit(AdInfo adInfo) {
        // A null ad needs the full download, 100 percent.
        if (adInfo == null) {
            return 100;
        }
        try {
            // The source is chosen by ad type: type 298 uses alternateRule, type 42 uses
            // defaultRule (or 100 without one), and every other type uses taskConfig, fetched with
            // the 287 flag set to false. For example, type 94 gives taskConfig.readyPercent.
            if (adInfo.type == 298) {
                if (this.alternateRule == null) {
                    this.alternateRule = AdStore.getInstance().getSetting(AdSdk.getInstance().getAppId(), key);
                }
                return this.alternateRule.readyPercent;
            }
            if (adInfo.type != 42) {
                if (taskConfig == null) {
                    taskConfig = ConfigManager.getInstance().getConfig(AdSdk.getInstance().getAppId(), key, false);
                }
                return this.taskConfig.readyPercent;
            } else {
                try {
                    if (this.defaultRule != null) {
                        return this.defaultRule.readyPercent;
                    } else {
                        return 100;
                    }
                } catch (Exception ignored) {

                }

            }
        } catch (Throwable e) {
            e.getMessage();
        }
        // Any failure while reading a setting ends here with 100.
        return 100;
    }

    /**
     * Checks whether a runtime-ready local playback source can be used.
     */
    public final boolean isAvailable(String sourceKey, AdInfo adInfo) {
        // Returns true for an empty key or a playable source. An exception from hasPlayableSource
        // gives false.
        try {
            // Without a source key there is nothing to check.
            if (ErrorMessages.isEmpty(sourceKey)) {
                return true;
            }

            if (hasPlayableSource(sourceKey, adInfo)) {
                return true;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }


    /**
     * 判断时候准备就绪，是否需要更新播放的配置文件
     *
     * @param targetTask 目标任务
     * @param limit      目标进度
     */
    public static boolean isReady(DownloadTask targetTask, int limit) {
        //当前已下载的大小
        long currentSize = targetTask.downloadedSize;
        //实际的资源大小
        long totalSize = targetTask.totalSize;
        // 播放地址为空，异常情况
        if (TextUtils.isEmpty(targetTask.url)) {
            // A task with no url counts as ready at once, so schedule never starts a download for
            // it.
            return true;
        }
        // A limit of 0 needs no downloaded bytes. The task is ready as soon as its ad has a url,
        // and the player is prepared at that moment.
        if (limit == 0) {
            // 如果播放源为空，返回未就绪，让其继续下载；如果有播放源，则更新播放器配置。
            AdInfo info = targetTask.adInfo;
            if (info == null || TextUtils.isEmpty(info.url)) {
                return false;
            } else {
                // Update the player configuration.
                preparePlayer(targetTask);
                return true;
            }
        } else {
            // 如果文件长度还没有成功获取，则继续，不需要
            if (totalSize <= 0) {
                // Below, percent uses integer division. 3,000,000 of 4,000,000 bytes gives 75,
                // which is ready for limit 70 but not for 80. 999 of 1000 gives 99, not 100.
                return false;
            }
            //计算百分比
            long percent = currentSize * 100 / totalSize;
            // 是否已经达标
            if (percent >= limit) {
                // The player needs the complete cache before it is considered ready.
                if (limit == 100) {
                    // For limit 100, reaching 100 percent is not enough: the task must also be in
                    // state 5. Otherwise the task is released and reported as not ready.
                    if (targetTask.state == 5) {
                        // Refresh the player state.
                        preparePlayer(targetTask);
                        return true;
                    } else {
                        targetTask.release();
                        return false;
                    }
                } else {
                    // Update the player configuration.
                    preparePlayer(targetTask);
                    // 返回就绪状态
                    return true;
                }
            } else {
                // Return the not-ready threshold status.
                return false;
            }
        }
    }

    /**
     * 播放器初始化
     *
     * @param targetTask 目标任务
     */
    public static synchronized void preparePlayer(DownloadTask targetTask) {
        // 空处理
        AdInfo ruleInfo = targetTask.adInfo;
        // Static and synchronized on the class, as resolveSource and resolvePath are, so player
        // preparation is serialized across all queues.
        if (ruleInfo == null) {
            return;
        }
        //Only these video formats are processed here.
        int type = ruleInfo.type;
        // Only ads of type 94 or 287 get a player.
        if (type != 94 && type != 287) {
            return;
        }
        // Check cache availability and start player preparation.
        CacheEntry entry = new CacheEntry();
        String source = resolveSource(targetTask, entry);
        // The registry key is the unit id followed by the source, so the same source under another
        // unit gets its own player.
        String adUnitId = ruleInfo.getUnitId() + source;
        // It has already been preheated, return it directly
        if (CacheRegistry.contains(adUnitId)) {
            return;
        }
        // playSource and playerKey are set only when a new player is prepared; an already
        // registered key returns before this point.
        targetTask.playSource = source;
        targetTask.playerKey = adUnitId;
        // 预热播放器
        MediaPlayer mediaPlayer = null;
        try {
            // prepareAsync returns at once, and PlayerPreparedListener gets the prepared callback
            // for this entry. The entry is registered only after these calls succeed. On
            // IOException the player is released and nothing is registered, so a later call can
            // try again.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(source);
            entry.player = mediaPlayer;
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(entry));
            entry.player.prepareAsync();
            CacheRegistry.entries.put(adUnitId, entry);
        } catch (IOException IOE) {
            IOE.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * Resolves the playback source for a task, preferring completed local cache files.
     */
    public static synchronized String resolveSource(DownloadTask targetTask, CacheEntry entry) {
        // Stays empty if setting up the proxy fails for a .dltmp source.
        String cacheUrl = "";
        // Retrieve the current playback source.
        String source = resolvePath(targetTask);
        // Temporary download files are played through the local cache proxy.
        if (source.endsWith(".dltmp")) {
            // A .dltmp source is played through a proxy url for the ad url. The listener below
            // switches the task to the cached file once caching reaches 100 percent.
            try {
                ProxySession session = ProxyManager.getInstance().openSession(AdSdk.getInstance().context, source);
                cacheUrl = session.getProxyUrl(targetTask.adInfo.url);
                // Register a cache-complete listener to update the playback source.
                CacheListener cacheListener = new CacheListener() {

                    @Override
                    public final void onProgress(File file, String url, int percent) {
                        // Only the 100 percent event acts. updatePaths gets the file path and a
                        // flag saying whether the ad has no playUrl.
                        if (percent == 100) {
                            // After the cache download completes, update the file playback source.
                            try {
                                targetTask.updatePaths(AdTimer.toPath(file), TextUtils.isEmpty(targetTask.adInfo.playUrl));
                                targetTask.setCached(true);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public final void onError(Throwable throwable) {

                        // Cache errors are passed on to the task with the throwable's message.
                        targetTask.onCacheError(throwable.getMessage());
                    }
                };
                session.addListener(cacheListener, targetTask.adInfo.url);
                // The session and listener are kept in the entry that preparePlayer registers with
                // the player.
                entry.session = session;
                entry.handle = cacheListener;
            } catch (Exception e) {

                // After an exception, cacheUrl is whatever was set before the failure: empty if
                // openSession or getProxyUrl threw, the proxy url if a later step failed.
                e.printStackTrace();
            } catch (Throwable e) {

                e.printStackTrace();
            }

        } else {
            // For a source that is not a .dltmp file, the path is computed again by a second
            // resolvePath call.
            cacheUrl = resolvePath(targetTask);
        }
        return cacheUrl;
    }

    /**
     * Resolves the best available local or remote source path for a download task.
     */
    public static synchronized String resolvePath(DownloadTask task) {
        // 默认是源目标地址
        String result = task.adInfo.url;
        // Defaults to the ad url. In state 5 or 6, a non-empty local path whose file exists takes
        // its place. Any exception keeps the ad url.
        try {
            // 下载完成时优先使用本地文件
            if (task.state == 5 || task.state == 6) {
                // Keep the current result when the task has no valid local file.
                String decodeFilePath = task.localFilePath;
                if (!ErrorMessages.isEmpty(decodeFilePath) && new File(decodeFilePath).exists()) {
                    result = decodeFilePath;
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return result;
    }
}
