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
            listener.onFinish(request, null);
        }
        // Reports the completed download as a finish with no exception, then frees the key.
        DownloadTask.onTaskFinished(task);
    }
}
