package app.download.queue;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resources preloaded ahead of the campaigns, by source key.
 */
public class PreloadCache {

    public final ConcurrentHashMap<String, Object> sources = new ConcurrentHashMap<>();

    /**
     * The cache is built on first access to Holder.cache, without explicit locking.
     */
    public static final class Holder {
        public static final PreloadCache cache = new PreloadCache();
    }

    /**
     * A null key throws, as ConcurrentHashMap takes no null keys.
     */
    public Object get(String key) {
        return sources.get(key);
    }
}
