/*
 * Watches system volume-change broadcasts and reports the music stream level as a percentage to a
 * listener. registerReceiver must be called before any reports arrive, and unregisterReceiver also
 * drops the listener. The broadcast receiver holds the monitor only weakly, so it does not keep
 * the monitor alive.
 */
package app.bridge.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * 音量监听
 */
public final class VolumeMonitor {
    /**
     * Replaced by a new instance on each registerReceiver call; unregisterReceiver removes the
     * current one.
     */
    public VolumeReceiver receiver;

    public Context context;

    public VolumeListener listener;

    /**
     * Guards unregisterReceiver so that it does nothing unless a registration happened.
     */
    public boolean registered;

    /**
     * Static, so it holds the last value computed by any monitor.
     */
    public static double lastVolumePercent = -1.0D;

    public AudioManager audioManager;

    public VolumeMonitor(Context context) {
        this.registered = false;
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reads the current and maximum music volume and scales to 0–100. For example volume 6 of a
     * maximum of 15 gives 100 × 6 / 15 = 40.0.
     */
    public final double currentVolumePercent() {
        double maxVolume = -1.0D;
        double volume = -1.0D;
        if (this.audioManager != null) {
            maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        if (this.audioManager != null) {
            volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        lastVolumePercent = 100.0D * volume / maxVolume;
        return lastVolumePercent;
    }

    public final void registerReceiver() {
        if (this.context != null) {
            this.receiver = new VolumeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            this.context.registerReceiver(this.receiver, filter);
            this.registered = true;
        }
    }

    /**
     * The listener and the flag are cleared only when unregistering succeeds; a failure is printed
     * and leaves both as they were.
     */
    public final void unregisterReceiver() {
        if (this.registered && this.context != null) {
            try {
                this.context.unregisterReceiver(this.receiver);
                this.listener = null;
                this.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static final class VolumeReceiver extends BroadcastReceiver {

        /**
         * A weak reference, so the receiver does nothing once the monitor has been collected.
         */
        public WeakReference<VolumeMonitor> owner;

        public VolumeReceiver(VolumeMonitor monitor) {
            this.owner = new WeakReference<VolumeMonitor>(monitor);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // 只处理音乐流(STREAM_MUSIC)的音量变化
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                VolumeMonitor monitor;
                if ((monitor = owner.get()) != null && monitor.listener != null) {
                    double volumePercent = monitor.currentVolumePercent();
                    // Only non-negative percentages reach the listener.
                    if (volumePercent >= 0.0D) {
                        monitor.listener.onVolumeChanged(volumePercent);
                    }

                }
            }
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(double volumePercent);
    }
}
