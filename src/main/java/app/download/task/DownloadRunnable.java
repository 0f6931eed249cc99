package app.download.task;

import download.DownloadException;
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

        // A retried task skips the pending notice because it was already sent on the first run.
        if (task.status != Status.RETRY) {
            DownloadTask task = this.task;
            DownloadRequest request = this.task.request;

            if (task.status != cancelled) {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new PendingTask(task, request));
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
        listener = DownloadEnvironment.getInstance().listener;

        DownloadTask task = this.task;
        new TaskInitializer(task).prepare();

        String directory = this.task.directory;
        int mode = this.task.mode;
        // userData holds the full target path, formed by joining directory and file name with no
        // separator, so the directory must end with one.
        request.userData = directory + request.fileName;

        DownloadState state = new DownloadTask2(this.task, request, listener).execute();
        // Outcomes are checked in order completed, exception, cancelled; a state with none of
        // these sends no notice.
        if (state.completed) {
            DownloadTask finish = this.task;
            DownloadRequest request = this.request;
            if (finish.status != cancelled) {
                finish.status = Status.COMPLETED;
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new StartTask(finish, request));
            } else {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(finish, request));
            }
        } else if (state.exception != null) {
            DownloadTask finish = this.task;
            DownloadRequest request = this.request;
            DownloadException exception = state.exception;
            if (finish.status != cancelled) {
                finish.status = Status.FAILED;
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new FinishTask(finish, request, exception));
            } else {
                ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(finish, request));
            }
        } else if (state.cancelled) {
            DownloadTask cancelledTask = this.task;
            DownloadRequest request = this.request;
            ((DownloadExecutors) DownloadManager.InstanceHolder.INSTANCE.notifier).executor.execute(new CancelTask(cancelledTask, request));
        }
    }

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
        this.priority = task.priority;
        this.sequence = task.sequence;
    }
}
