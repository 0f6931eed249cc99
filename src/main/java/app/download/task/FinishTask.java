/*
 * Delivers the given outcome to the task's listener, then releases the task's key so the next
 * waiting task with that key starts; the listener is read before onTaskFinished sets it to null.
 */
package app.download.task;

import download.DownloadException;
import download.DownloadListener;
import download.DownloadRequest;

public class FinishTask implements Runnable {
    public final DownloadTask task;
    public final DownloadRequest request;
    public final DownloadException result;

    public FinishTask(DownloadTask task, DownloadRequest request, DownloadException result) {
        this.task = task;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onFinish(request, result);
        }
        DownloadTask.onTaskFinished(task);
    }
}
