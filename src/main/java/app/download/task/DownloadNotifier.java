package app.download.task;

/**
 * 任务调度接口
 */
public interface DownloadNotifier {
}
