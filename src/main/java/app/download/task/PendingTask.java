/*
 * Tells the task's listener its request is waiting; it leaves the registry untouched and does
 * nothing once the listener has been cleared.
 */
package app.download.task;

import download.DownloadListener;
import download.DownloadRequest;

public class PendingTask implements Runnable {

    public final DownloadTask task;
    public final DownloadRequest request;

    public PendingTask(DownloadTask task, DownloadRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onPending(request);
        }
    }
}
