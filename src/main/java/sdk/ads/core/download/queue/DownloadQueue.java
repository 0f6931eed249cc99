package sdk.ads.core.download.queue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The templates already downloaded: template URL or id to the local file it was saved as.
 */
public class DownloadQueue {
    private static final DownloadQueue INSTANCE = new DownloadQueue();
    public final ConcurrentHashMap<String, String> files = new ConcurrentHashMap<>();

    public static DownloadQueue getInstance() {
        return INSTANCE;
    }

    /** The local file of a downloaded template, or null. */
    public String lookup(String key) {
        // ConcurrentHashMap.get throws on a null key, so null is answered here. Stored values can
        // never be null.
        return key == null ? null : files.get(key);
    }
}
