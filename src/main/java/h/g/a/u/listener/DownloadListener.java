package h.g.a.u.listener;

/**
 * Told when an ad's video is ready (by its URL) or failed.
 */
public interface DownloadListener {

    void onFailure(String url, String message);

    void onSuccess(String url);
}
