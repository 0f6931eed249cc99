package sdk.ads.core.load.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the SDK knows of every placement: whether its ad shows and how many ads it caches.
 */
public final class AdRequestRegistry {
    /**
     * Both maps are concurrent and keyed by placement; like any ConcurrentHashMap they reject null
     * keys and values.
     */
    public static final Map<String, Boolean> adShowing = new ConcurrentHashMap<>();
    public static final Map<String, Integer> cacheSizes = new ConcurrentHashMap<>();
}
