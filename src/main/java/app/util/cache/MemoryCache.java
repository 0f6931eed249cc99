package app.util.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An in-memory cache of JSON objects by key that drops the least recently used past its size.
 */
public class MemoryCache {

    private final Map<String, JSONObject> map;

    public MemoryCache(final int maxSize) {
        // Access order, so a get also marks the entry as recently used. That is why get is
        // synchronized too.
        map = new LinkedHashMap<String, JSONObject>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, JSONObject> eldest) {
                // Checked after each put. A maxSize of 0 keeps nothing.
                return size() > maxSize;
            }
        };
    }

    public synchronized JSONObject get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, JSONObject value) {
        map.put(key, value);
    }
}
