package h.g.a.proxy;

import java.io.File;

/**
 * Told how much of a proxied video is cached (100: the whole file, given as file), or that
 * serving it failed.
 */
public interface CacheListener {

    /**
     * file is the final file, without the ".dltmp" suffix.
     */
    void onProgress(File file, String url, int percent);

    void onError(Throwable throwable);
}
