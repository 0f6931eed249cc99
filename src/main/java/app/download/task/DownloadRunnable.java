/*
 * Runs one download task on a worker thread and reports its outcome. The task's volatile status is
 * the shared state that controls each step. run skips cancelled tasks, marks the task RUNNING,
 * prepares it, builds the target path, and hands the work to DownloadTask2. It then posts a
 * follow-up task chosen from the result. Every follow-up goes to the executor reached by casting
 * the manager's notifier to DownloadExecutors.
 */
package app.download.task;

import download.DownloadRequest;
import download.DownloadState;
import download.Priority;
import download.Status;
import app.sdk.core.net.download.record.FileListener;

public class DownloadRunnable implements Runnable {
    /**
     * 该类作为分配及管理的媒介
     */

    public final Priority priority;     //优先级缓存
    public final int sequence;        //当前请求序列号
    public volatile DownloadTask task;         //请求信息
    public volatile DownloadRequest request;            //请求
    public FileListener listener;                  //文件信息处理中心

    @Override
    public void run() {
        Status cancelled = Status.CANCELLED;

        // PendingTask is posted first unless the task is retrying or already cancelled.
        if (task.status != Status.RETRY) {
            if (task.status != cancelled) {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new PendingTask(task, task.request));
            }
        }
        // A task cancelled while queued is reported as cancelled here; otherwise the status becomes
        // RUNNING before execution and a cancel during the download is seen by the checks below.
        if (task.status == cancelled) {
            ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(task, task.request));
            return;
        }
        task.status = Status.RUNNING;
        request = task.request;
        // The listener comes from the environment singleton, so it must be assigned there before
        // any task runs.
        listener = DownloadEnvironment.getInstance().listener;

        new TaskInitializer(task).prepare();

        String directory = this.task.directory;
        // Directory and file name are joined with no separator, so "/data/dl/" plus "a.apk" gives
        // "/data/dl/a.apk".
        request.userData = directory + request.fileName;

        // Results are checked in order: completed, then exception, then cancelled. A state with
        // none of these set posts nothing.
        DownloadState state = new DownloadTask2(this.task, request, listener).execute();
        if (state.completed) {
            // A cancel that arrives during the download overrides success, so CancelTask is posted
            // instead of StartTask.
            if (task.status != cancelled) {
                task.status = Status.COMPLETED;
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new StartTask(task, request));
            } else {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(task, request));
            }
        } else if (state.exception != null) {
            if (task.status != cancelled) {
                task.status = Status.FAILED;
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new FinishTask(task, request, state.exception));
            } else {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(task, request));
            }
        } else if (state.cancelled) {
            ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(task, request));
        }
    }

    /**
     * Priority and sequence are copied once into final fields, so later changes on the task do not
     * reach them.
     */
    public DownloadRunnable(DownloadTask task) {
        this.task = task;
        this.priority = task.priority;
        this.sequence = task.sequence;
    }
}
