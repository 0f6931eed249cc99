/*
 * Reports a cancelled download to the task's listener as a finish carrying a DownloadException
 * around an IOException, then frees the task's key; the listener is read before onTaskFinished
 * clears it.
 */
package app.download.task;

import download.DownloadException;
import download.DownloadListener;
import download.DownloadRequest;

import java.io.IOException;

public class CancelTask implements Runnable {
    public final DownloadTask task;
    public final DownloadRequest request;

    public CancelTask(DownloadTask task, DownloadRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onFinish(request, new DownloadException(new IOException("Download task is cancelled")));
        }
        DownloadTask.onTaskFinished(task);
    }
}
