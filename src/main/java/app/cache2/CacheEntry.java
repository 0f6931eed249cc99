/*
 * Holds one cached MediaPlayer with its proxy session and listener. Its lock makes the prepared
 * flag and the forwarded preparedListener change atomically, both in PlayerPreparedListener and in
 * CacheRegistry.release.
 */
package app.cache2;

import android.media.MediaPlayer;

import h.g.a.proxy.CacheListener;
import h.g.a.proxy.ProxySession;

public final class CacheEntry
{
    public CacheListener handle;
    public MediaPlayer player;
    public Object lock;
    public volatile MediaPlayer.OnPreparedListener preparedListener;
    public volatile boolean prepared;
    public ProxySession session;
    
    public CacheEntry() {
        this.lock = new Object();
        this.prepared = false;
    }
}
