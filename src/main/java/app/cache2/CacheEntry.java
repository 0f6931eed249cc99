package app.cache2;

import android.media.MediaPlayer;

import cache.Handle;
import cache.Session;

/**
 * Per-key cache state; lock guards preparedListener together with prepared.
 */
public final class CacheEntry
{
    public Handle cacheKey;
    public MediaPlayer player;
    public Object lock;
    public volatile MediaPlayer.OnPreparedListener preparedListener;
    public volatile boolean prepared;
    public Session session;
    
    public CacheEntry() {
        this.lock = new Object();
        this.prepared = false;
    }
}
