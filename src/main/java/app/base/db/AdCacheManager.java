package app.base.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import h.g.a.common.model.AdInfo;

/**
 * Campaigns kept for later display, one store per key.
 */
public final class AdCacheManager {
    private static final Map<String, AdCacheManager> INSTANCES = new ConcurrentHashMap<>();

    public final Map<String, AdInfo> campaigns = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance(String key) {
        AdCacheManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new AdCacheManager();
            INSTANCES.put(key, manager);
        }
        return manager;
    }

    public void remove(String campaignId) {
        if (campaignId != null) {
            campaigns.remove(campaignId);
        }
    }
}
