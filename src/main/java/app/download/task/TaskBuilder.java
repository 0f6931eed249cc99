/*
 * Mutable settings read by the DownloadTask constructor; priority defaults to MEDIUM, while
 * timeouts and mode stay zero unless assigned before the task is built.
 */
package app.download.task;

import download.DownloadListener;
import download.DownloadRequest;
import download.Priority;

public class TaskBuilder {
    public int retries;
    public Priority priority = Priority.MEDIUM;

    public String tag;
    public DownloadRequest request;
    public DownloadListener listener;
    public long connectTimeout;
    public long readTimeout;
    public String directory;
    public int mode;

    public TaskBuilder(DownloadRequest request) {
        this.request = request;
    }
}
