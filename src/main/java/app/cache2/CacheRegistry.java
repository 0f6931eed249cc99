package app.cache2;

import h.g.a.proxy.CacheListener;
import h.g.a.proxy.ProxySession;
import h.g.a.proxy.Slot;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of cache entries keyed by string; the map is public, so callers may also
 * mutate it directly.
 */
public final class CacheRegistry {
    public static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    public static boolean contains(final String key) {
        return CacheRegistry.entries.containsKey(key);
    }

    /**
     * Removes the entry and tears down its session: cancels slot tasks, zeroes counters and
     * empties the slot map. Returns the removed entry, or null if the key was absent.
     */
    public static CacheEntry release(final String key) {
        final CacheEntry e = CacheRegistry.entries.remove(key);
        if (e != null) {
            final CacheListener h = e.cacheKey;
            final ProxySession cache = e.session;
            // Teardown runs only when both the session and the handle are set; otherwise the entry
            // is just unregistered.
            if (cache != null && h != null) {
                synchronized (cache.lock) {
                    for (final Slot slot : cache.slots.values()) {
                        slot.handles.remove(h);
                    }
                }
                synchronized (cache.lock) {
                    for (final Slot slot2 : cache.slots.values()) {
                        slot2.handles.clear();
                        if (slot2.task != null) {
                            // The listener is detached before cancel so a cancelled task cannot
                            // call back into this entry.
                            slot2.task.listener = null;
                            slot2.task.cancel();
                            slot2.task = null;
                        }
                        slot2.count.set(0);
                    }
                    cache.slots.clear();
                }
                e.cacheKey = null;
                e.session = null;
                // Taken under the entry lock so it cannot race with onPrepared reading the
                // listener.
                synchronized (e.lock) {
                    e.preparedListener = null;
                }
            }
        }
        return e;
    }
}
