/*
 * Keeps CacheEntry objects in a static concurrent map by key. Releasing one detaches its listener
 * from every proxy slot and cancels the slot tasks before handing the entry back.
 */
package app.cache2;

import h.g.a.proxy.CacheListener;
import h.g.a.proxy.ProxySession;
import h.g.a.proxy.Slot;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheRegistry {
    public static final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

    public static boolean contains(final String key) {
        return CacheRegistry.entries.containsKey(key);
    }

    /**
     * Removes and returns the entry for key, or null when absent. Cleanup runs only when both
     * session and handle are set, so an entry missing either is just removed from the map.
     */
    public static CacheEntry release(final String key) {
        final CacheEntry e = CacheRegistry.entries.remove(key);
        if (e != null) {
            final CacheListener handle = e.handle;
            final ProxySession session = e.session;
            if (session != null && handle != null) {
                synchronized (session.lock) {
                    for (final Slot slot : session.slots.values()) {
                        slot.handles.remove(handle);
                    }
                }
                synchronized (session.lock) {
                    for (final Slot slot : session.slots.values()) {
                        slot.handles.clear();
                        if (slot.task != null) {
                            // Each slot's task loses its listener before it is cancelled, then the
                            // slot's count is reset and all slots are dropped, so the session
                            // keeps no slot for this entry.
                            slot.task.listener = null;
                            slot.task.cancel();
                            slot.task = null;
                        }
                        slot.count.set(0);
                    }
                    session.slots.clear();
                }
                e.handle = null;
                e.session = null;
                // Cleared under the entry lock, which PlayerPreparedListener also holds while
                // forwarding, so a late onPrepared either finishes before this or sees null.
                synchronized (e.lock) {
                    e.preparedListener = null;
                }
            }
        }
        return e;
    }
}
