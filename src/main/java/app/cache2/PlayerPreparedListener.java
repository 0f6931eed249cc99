/*
 * Marks its CacheEntry prepared when the MediaPlayer finishes preparing. Under the entry's lock,
 * it forwards the event to the entry's preparedListener if one is set.
 */
package app.cache2;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final CacheEntry owner;
    
    public PlayerPreparedListener(final CacheEntry owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        synchronized (this.owner.lock) {
            this.owner.prepared = true;
            if (this.owner.preparedListener != null) {
                this.owner.preparedListener.onPrepared(mediaPlayer);
            }
        }
    }
}
