package h.g.a.proxy;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One proxied URL: its listeners, the task serving it and how many players it has served.
 */
public class Slot {

    /**
     * Copy-on-write, because serving threads iterate it without the lock.
     */
    public final Collection<CacheListener> handles = new CopyOnWriteArrayList<>();
    public volatile ServeTask task;
    /**
     * Incremented once per proxied connection for this URL.
     */
    public final AtomicInteger count = new AtomicInteger();

    /** Serves the cache file to one player; reports through listener until cancelled. */
    public static class ServeTask {
        public volatile CacheListener listener;
        public volatile boolean cancelled;

        public void cancel() {
            // Checked by the serving loop between reads.
            cancelled = true;
        }
    }
}
