/*
 * put appends a campaign to the shown list under the key unit id + "_" + type, e.g. "u1_banner",
 * making the list on first use.
 */
package app.base.service.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.common.record.CampaignRecord;
import h.g.a.common.model.AdInfo;

/**
 * Campaigns shown per unit and type, and the records of closed ones.
 */
public final class AdCache {
    public static Map<String, List<CampaignRecord>> unitCache = new ConcurrentHashMap<>();
    public static final Map<String, List<AdInfo>> shown = new ConcurrentHashMap<>();

    /**
     * Synchronized so two puts cannot each see the key missing and replace one another's list.
     */
    public static synchronized void put(String unitId, AdInfo ad, String type) {
        String key = unitId + "_" + type;
        if (!shown.containsKey(key)) {
            shown.put(key, new ArrayList<AdInfo>());
        }
        shown.get(key).add(ad);
    }
}
