package sdk.ads.core.load.sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ads kept by key in the order they came in; take hands out and removes up to count of them.
 */
public class AdSortedCache<K, V extends List> {
    private final Map<K, List<Object>> items = new ConcurrentHashMap<>();

    /**
     * New ads go after those already kept. A null list throws.
     */
    public synchronized void put(K key, List<?> ads) {
        if (!items.containsKey(key)) {
            items.put(key, new ArrayList<Object>());
        }
        items.get(key).addAll(ads);
    }

    @SuppressWarnings("unchecked")
    public synchronized V take(K key, int count) {
        List<Object> taken = new ArrayList<>();
        List<Object> kept = items.get(key);
        // Ads leave from the front, oldest first, and an unknown key or count 0 gives an empty
        // list. Example: 3 kept and count 2 gives the first 2 and keeps 1.
        while (kept != null && kept.size() > 0 && taken.size() < count) {
            taken.add(kept.remove(0));
        }
        return (V) taken;
    }
}
