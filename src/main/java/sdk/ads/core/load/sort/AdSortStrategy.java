/*
 * Keeps one AdSortedCache of ad lists per source number, shared across the process and made the
 * first time that source is asked for.
 */
package sdk.ads.core.load.sort;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.core2.AdInfo;

/**
 * The ad cache of each source, by placement.
 */
public final class AdSortStrategy {
    private static final Map<Integer, AdSortedCache<String, List<AdInfo>>> caches = new ConcurrentHashMap<>();

    /**
     * Synchronized so the check and the put act as one step, and two first callers for a source
     * get the same cache.
     */
    public static synchronized AdSortedCache<String, List<AdInfo>> forSource(int source) {
        if (!caches.containsKey(source)) {
            caches.put(source, new AdSortedCache<String, List<AdInfo>>());
        }
        return caches.get(source);
    }
}
