package download;

/**
 * 下载回调
 */

public interface DownloadListener<T> {

    /**
     * 开始下载
     */
    void onStart(DownloadRequest<T> request);

    /**
     * 排队中，例如可以显示loading
     */
    void onPending(DownloadRequest<T> request);

    /**
     * 下载结束
     *
     * @param exception 发生的异常
     */
    void onFinish(DownloadRequest<T> request, DownloadException exception);

}
