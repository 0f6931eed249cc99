package app.download.queue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resources already on the device, by source key or original URL.
 */
public class SourceCache {

    private static final SourceCache INSTANCE = new SourceCache();

    public final ConcurrentHashMap<String, Object> sources = new ConcurrentHashMap<>();

    public static SourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * A null key throws, as ConcurrentHashMap takes no null keys.
     */
    public Object get(String key) {
        return sources.get(key);
    }
}
