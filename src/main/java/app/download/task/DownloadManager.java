/*
 * Holds one DownloadManager, created on first access to InstanceHolder, whose notifier is a
 * DownloadExecutors.
 */
package app.download.task;

/**
 * 该类作为分配及管理的媒介
 */
public class DownloadManager {
    public static final class InstanceHolder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    public final DownloadNotifier notifier = new DownloadExecutors();

    private DownloadManager() {}
}
