/*
 * Represents one download and schedules it so that only one task per URL key is registered as
 * running at a time. The constructor copies settings from a TaskBuilder. enqueue hashes
 * request.baseUrl into a key, then either registers the task in TaskRegistry.tasks and submits a
 * DownloadRunnable to the priority executor, or appends it to that key's waiting list.
 * onTaskFinished, called by CancelTask and FinishTask, releases the key and starts the first
 * waiting task. Both steps change the shared TaskRegistry maps under the DownloadTask.class lock.
 */
package app.download.task;

import android.text.TextUtils;

import download.ByteRange;
import download.DownloadListener;
import download.DownloadRequest;
import download.Priority;
import download.Status;
import download.storage.StorageManager;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * 下载基本逻辑类
 * 对应任务ID，下载url，保存
 */

public class DownloadTask<T> {

    public Status status;

    public Priority priority;

    public DownloadListener listener;

    public String tag;

    public long createdAt;

    public DownloadRequest<T> request;

    public int retryCount;

    public long startedAt = 0;

    public long readTimeout;

    public long connectTimeout;

    public String message;

    public int sequence;

    public String key;

    public Future future;

    public String directory;

    public int mode;

    public long start;

    public long end;

    /**
     * status, key, sequence and future stay unset here; enqueue fills them.
     */
    public DownloadTask(TaskBuilder builder) {
        this.priority = builder.priority;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.request = builder.request;
        this.listener = builder.listener;
        this.tag = builder.tag;
        this.directory = builder.directory;
        this.mode = builder.mode;
    }

    /**
     * Returns the key. A baseUrl that is empty or not a valid URL leaves the key as the empty
     * string, so all such tasks share one key and run one after another.
     */
    public String enqueue() {
        // 计算出当前请求对应的Key(URl的md5值)
        StorageManager.getInstance();
        String url = request.baseUrl;
        String md5 = "";
        if (!TextUtils.isEmpty(url)) {
            try {
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                    // A null url is not hashed, so its key stays empty.
                    url = null;
                }
                if (url != null) {
                    // The digest is written as unsigned hex without leading zeros, so a digest
                    // whose first byte is below 0x10 gives fewer than 32 characters; if MD5 or
                    // UTF-8 is unavailable the key stays empty.
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    digest.update(url.getBytes("UTF-8"));
                    md5 = new BigInteger(1, digest.digest()).toString(16);
                }
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            }
        }
        this.key = md5;
        // 添加任务
        TaskRegistry mTaskRegistry = TaskRegistry.InstanceHolder.INSTANCE;
        String tmpKey = this.key;
        // Strictly increasing across all tasks; PriorityTask uses it to run equal-priority tasks
        // in enqueue order.
        this.sequence = mTaskRegistry.sequence.incrementAndGet();
        // The check and the put run under one lock shared with onTaskFinished.
        synchronized (DownloadTask.class) {
            if (mTaskRegistry.tasks.containsKey(tmpKey)) {
                // 同一Key的任务正在执行，加入等待队列
                this.status = this.status != Status.RETRY ? Status.DELAY : Status.RETRY;
                CopyOnWriteArrayList<DownloadTask> queue;
                // Appending keeps arrival order, and onTaskFinished always promotes index 0 first.
                if (mTaskRegistry.pendingTasks.containsKey(tmpKey)) {
                    queue = (CopyOnWriteArrayList<DownloadTask>) mTaskRegistry.pendingTasks.get(tmpKey);
                    queue.add(this);
                    mTaskRegistry.pendingTasks.remove(tmpKey);
                } else {
                    queue = new CopyOnWriteArrayList<>();
                    queue.add(this);
                }
                mTaskRegistry.pendingTasks.put(tmpKey, queue);
            } else {
                // First task for its key: it becomes the key's owner, and future is the
                // PriorityTask wrapper returned by the executor.
                this.status = this.status != Status.RETRY ? Status.QUEUED : Status.RETRY;
                mTaskRegistry.tasks.put(tmpKey, this);
                // The cast requires DownloadManager's notifier to be a DownloadExecutors instance.
                DownloadExecutors mNotifier = (DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier;
                this.future = mNotifier.priorityExecutor.submit(new DownloadRunnable(this));
            }
        }
        return this.key;
    }

    public void deliver(final DownloadRequest<T> data, final ByteRange range) {
        // If this request has been canceled, do not deliver.
        if (this.status == Status.CANCELLED) {
            return;
        }
        DownloadExecutors downloadExecutors = (DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier;
        downloadExecutors.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 当前不做任何分发
            }
        });
    }

    /**
     * Must run only after enqueue has set task.key. Example: with B and C waiting on the key, B is
     * set QUEUED (dropping RETRY), registered and submitted, and the list holding C is put back;
     * when B finishes, C starts and the now-empty list is not stored again.
     */
    public static void onTaskFinished(DownloadTask task) {
        // Cleared first, so a callback that reads this task's listener afterwards sees null and
        // reports nothing.
        task.listener = null;
        // 完成后,检查当前是否有可执行的任务
        TaskRegistry mTaskRegistry = TaskRegistry.InstanceHolder.INSTANCE;
        String tmpKey = task.key;
        synchronized (DownloadTask.class) {
            // Done under the same lock as enqueue, so a concurrent enqueue for this key either
            // joins the list before promotion or finds the key free.
            mTaskRegistry.tasks.remove(tmpKey);
            if (mTaskRegistry.pendingTasks.containsKey(tmpKey)) {
                CopyOnWriteArrayList<DownloadTask> queue = (CopyOnWriteArrayList<DownloadTask>) mTaskRegistry.pendingTasks.remove(tmpKey);
                if (queue != null && queue.size() > 0) {
                    DownloadTask next = queue.remove(0);
                    next.status = Status.QUEUED;
                    mTaskRegistry.tasks.put(tmpKey, next);

                    DownloadExecutors mNotifier = (DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier;
                    next.future = mNotifier.priorityExecutor.submit(new DownloadRunnable(next));

                    if (queue.size() > 0) {
                        // 把链表加进去
                        mTaskRegistry.pendingTasks.put(tmpKey, queue);
                    }
                }
            }
        }
    }

}
