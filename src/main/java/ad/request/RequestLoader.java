/*
 * Starts one ad load for the current request status, and reports a failure instead when the
 * callback still shows a load in progress. A fresh start resets the request status and clears the
 * shared request-time map. It then resolves the placement's setting from AdStore or a default,
 * records a cache size in the shared registry, and copies sources, delays and counts from the
 * setting. Cached ads are tried first; if none are accepted, it arms the timeout, refills the
 * source and delay queues and starts loading. With no request assigned, the call does nothing.
 */
package ad.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.core2.AdInfo;
import ads.core2.AdStateListener;
import h.g.a.common.util.AdTimer;
import net.melsatia.DelegatingCallback;
import sdk.ads.core.load.registry.AdRequestRegistry;
import sdk.ads.core.load.registry.AdRequestStatus;
import sdk.ads.core.load.sort.AdSortStrategy;
import sdk.ads.core.load.sort.AdSortedCache;
import h.g.a.setting.AdSetting;
import h.g.a.setting.AdStore;
import h.f.a.network.ErrorMessages;

import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestLoader {


    // 广告请求业务
    public AdRequestStatus request;

    // 回调委托
    public DelegatingCallback listener;

    // 加载任务
    public AdStateListener config;

    /**
     * Bound to the main looper, so a posted LoadingNotifier runs on the main thread when
     * startRequest is called from another thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestLoader(DelegatingCallback delegatingCallback, AdStateListener adLoaderTask) {
        this.listener = delegatingCallback;
        this.config = null;
    }

    public final void startRequest() {
        if (this.request != null) {
            // 回调对象不为空,处于广告加载状态
            if (this.listener != null && this.listener.loading) {
                int interval = AdTimer.interval;
                // 当前是主线程
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    // 回调失败回调
                    this.listener.onFailed("current request is loading");
                    // 修改加载状态
                    this.listener.loading = true;
                } else {
                    // 回到主线程进行操作
                    mainHandler.post(new LoadingNotifier(this));
                }
            } else {
                // Set before any other work, so a second startRequest during this load takes the
                // already-loading branch; a null listener gives no such guard.
                if (this.listener != null) {
                    this.listener.loading = true;
                }
                // 修改请求状态
                this.request.finished = false;
                this.request.stopped = false;
                // The tag is always empty here, so TextUtils.isEmpty returns true, XOR with true
                // yields false, and the callback's hasRequestTag ends up false.
                String tag = "";
                this.request.requestTag = tag;
                this.request.callback.hasRequestTag = TextUtils.isEmpty(tag) ^ true;
                String appId = null;
                String appKey = null;
                // 广告类型list
                List<Integer> sources;
                Map<String, Long> requestTimes;

                // The shared static request-time map is emptied on each fresh start, so earlier
                // timings do not carry over.
                requestTimes = AdRequestStatus.requestTimes;
                if (requestTimes != null && requestTimes.size() > 0) {
                    AdRequestStatus.requestTimes.clear();
                }
                Map<String, Boolean> showingMap = AdRequestRegistry.adShowing;
                if (showingMap != null && showingMap.containsKey(this.request.placementId)) {
                    AdRequestRegistry.adShowing.get(this.request.placementId).booleanValue();
                }
                // 获取广告id
                if (this.request.params.containsKey("app_id") && this.request.params.containsKey("app_key") && this.request.params.containsKey("key_word")) {
                    appId = (String) this.request.params.get("app_id");
                    appKey = (String) this.request.params.get("app_key");
                }
                // appId and appKey are null here unless params held app_id, app_key and key_word
                // together.
                this.request.adRequest.prepare(this.request.loadContext, appId, appKey, this.request.placementId);

                // 获取广告设置
                if ((this.request.setting = AdStore.getInstance().findSetting(appId, this.request.placementId)) == null) {
                    // Used when AdStore has no setting for this app id and placement, so setting
                    // is non-null from here on.
                    this.request.setting = AdSetting.defaultFor(this.request.placementId);
                }

                // Uses adCount as it stands before it is reset to defaultAdCount below; for
                // example, cacheFactor 3 and adCount 2 store 6 for the placement.
                int cacheSize = this.request.setting.cacheFactor * this.request.adCount;
                AdRequestRegistry.cacheSizes.put(this.request.placementId, cacheSize);
                this.request.sourceList = this.request.setting.sources;
                this.request.delayList = this.request.setting.delays;
                this.request.adNum = this.request.setting.adNum;
                this.request.adLimit = this.request.setting.adLimit;
                this.request.adCount = this.request.defaultAdCount;
                sources = this.request.sourceList;
                // A missing or empty source list ends the start with nothing queued; the request
                // is marked finished and its callback fails, or, with a null callback, it just
                // returns.
                if (sources == null || sources.size() == 0) {
                    if (this.request.callback != null) {
                        this.request.finished = true;
                        this.request.callback.onFailed("don't have sorceList");
                    }

                    return;
                }

                // native_info is read only while nativeInfo is still null, so later starts keep
                // the rewritten string.
                if (this.request.params.containsKey("native_info") && this.request.nativeInfo == null) {
                    // 获取原生广告的信息
                    this.request.nativeInfo = (String) this.request.params.get("native_info");
                    if (this.request.nativeInfo != null) {
                        try {
                            JSONArray array = new JSONArray(this.request.nativeInfo);

                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); ++i) {
                                    JSONObject item = (JSONObject) array.opt(i);
                                    // 获取广告类型
                                    int adType = item.optInt("id", 0);
                                    // Type 2 records feedAdNum and type 3 records splashAdNum from
                                    // the item's ad_num; other ids are left untouched. With a
                                    // positive adNum, {"id":2,"ad_num":4} and adNum 3 give
                                    // feedAdNum 4 and ad_num 3.
                                    if (2 == adType) {
                                        this.request.feedAdNum = item.optInt("ad_num");
                                        // 判断是否需要重新赋值广告数量
                                        if (this.request.adNum <= 0) {
                                            continue;
                                        }
                                        item.remove("ad_num");
                                    } else {
                                        if (3 != adType) {
                                            continue;
                                        }
                                        this.request.splashAdNum = item.optInt("ad_num");
                                        if (this.request.adNum <= 0) {
                                            continue;
                                        }
                                        item.remove("ad_num");
                                    }

                                    // Reached only for types 2 and 3 with a positive adNum;
                                    // maxAdNum is taken from the original ad_num values, not from
                                    // this override.
                                    item.put("ad_num", this.request.adNum);
                                }
                            }
                            // 取两类广告数量的最大值
                            this.request.maxAdNum = Math.max(this.request.feedAdNum, this.request.splashAdNum);
                            // 转json
                            this.request.nativeInfo = array.toString();
                        } catch (JSONException e) {
                            // On malformed JSON the error is logged, nativeInfo keeps the raw
                            // params string, and maxAdNum is not updated.
                            ErrorMessages.log(e);
                        }
                    }
                }

                sources = this.request.sourceList;
                int sort = 1;

                boolean tryCache;
                // tryCache is false only when source 1 is listed but not first: [2,1] skips the
                // plain cache, while [1,2] or [2,3] try it.
                if (sources.contains(sort) && this.request.sourceList.get(0) != sort) {
                    tryCache = false;
                } else {
                    tryCache = true;
                }

                // When tryCache holds and handleCached accepts the cached ads for adCount,
                // startRequest ends here with no timeout and no queued load.
                if (!tryCache || !this.request.handleCached(this.request.getCachedAds(this.request.placementId, this.request.adCount))) {
                    // pending is set before the sorted-cache attempt and is cleared again only
                    // when that attempt runs and is not accepted.
                    this.request.pending = true;
                    sources = this.request.sourceList;
                    // This is the same condition that made tryCache false, so this path runs only
                    // when the plain cache was skipped.
                    if (sources.contains(sort) && this.request.sourceList.get(0) != sort) {
                        int firstSource = this.request.sourceList.get(0);

                        AdSortedCache<String, List<AdInfo>> sortedCache = AdSortStrategy.forSource(firstSource);

                        int count = this.request.defaultAdCount;
                        // For example, sources [2,1] with native_info present and maxAdNum 4 set
                        // adCount to 4; any other first source uses defaultAdCount.
                        if (firstSource == 2 && this.request.params.containsKey("native_info")) {
                            count = this.request.maxAdNum;
                        }

                        this.request.adCount = count;
                        // 获取缓存
                        if (sortedCache != null && this.request.handleCached(this.request.mapAds(firstSource, this.request.filterAds(sortedCache.take(this.request.placementId, count))))) {
                            return;
                        }

                        this.request.pending = false;

                        try {
                            // Schedules source 1 with its own delay in milliseconds: sources [2,1]
                            // and delays [0,5] post 5000. Any exception, such as a delay list
                            // shorter than the source list, is swallowed.
                            this.request.postLoad(1, this.request.delayList.get(this.request.sourceList.indexOf(Integer.valueOf(1))) * 1000, 0, this.request.requestTag);
                        } catch (Exception ignored) {
                        }
                    }

                    // 发送超时消息
                    this.request.timeoutHandler.sendEmptyMessageDelayed(1, (long) (this.request.setting.timeout * 1000));
                    // 将任务重新放入任务队列
                    List<Integer> sourceList = this.request.sourceList;
                    // The timeout above sends message 1 after setting.timeout seconds. The source
                    // queue is cleared and refilled in list order so entries from an earlier load
                    // do not remain; a null queue is skipped.
                    if (sourceList != null && sourceList.size() > 0) {
                        Queue<Integer> sourceQueue = this.request.sourceQueue;
                        if (sourceQueue != null && sourceQueue.size() > 0) {
                            this.request.sourceQueue.clear();
                        }

                        for (Integer sortType : this.request.sourceList) {
                            Queue<Integer> queue = this.request.sourceQueue;
                            if (queue != null) {
                                queue.add(sortType);
                            }
                        }
                    }
                    // 填充时间队列
                    List<Integer> timeList = this.request.delayList;
                    // Delays are seconds in the list and milliseconds in the queue: [0,5] queues 0
                    // and 5000.
                    if (timeList != null && timeList.size() > 0) {
                        Queue<Long> timeQueue = this.request.delayQueue;
                        if (timeQueue != null && timeQueue.size() > 0) {
                            this.request.delayQueue.clear();
                        }

                        for (Integer times : this.request.delayList) {
                            Queue<Long> delays = this.request.delayQueue;
                            if (delays != null) {
                                delays.add((long) (times * 1000));
                            }
                        }
                    }
                    // Called only after the timeout is armed and both queues are refilled.
                    this.request.startLoad(0, this.request.requestTag);
                }
            }
        }

    }
}
