package app.download.task;

import download.DownloadListener;
import download.DownloadRequest;

public class StartTask implements Runnable {
    public final DownloadTask task;
    public final DownloadRequest request;

    public StartTask(DownloadTask task, DownloadRequest request) {
        this.task = task;
        this.request = request;
    }

    @Override
    public void run() {
        DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onStart(request);
        }
        // Frees the key right after onStart, just as finishing does.
        DownloadTask.onTaskFinished(task);
    }
}
