package app.request.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last response recorded under each key (status, JSON text, time).
 */
public class Stats
{
    public final ConcurrentHashMap<String, Object[]> records = new ConcurrentHashMap<String, Object[]>();

    public static final class Holder
    {
        public static final Stats INSTANCE = new Stats();
    }

    public void record(final String key, final int status, final String json, final long time) {
        // A later record under the same key replaces the earlier one. Values are stored in the
        // order status, json, time.
        this.records.put(key, new Object[] { status, json, time });
    }
}
