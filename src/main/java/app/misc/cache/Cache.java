package app.misc.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloaded banner templates, by their address.
 */
public final class Cache {
    public static final class Holder {
        public static final Cache INSTANCE = new Cache();
    }

    public final Map<String, String> templates = new ConcurrentHashMap<>();

    /** The cached page of the address, or null. */
    public String lookup(String url) {
        // Checked because ConcurrentHashMap.get throws on a null key.
        return url == null ? null : templates.get(url);
    }
}
