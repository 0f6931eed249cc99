package app.analytics.internal;

import android.os.Looper;

/**
 * Measurement work runs on the main thread; work that finds itself elsewhere is posted there.
 */
public final class ThreadPolicy {
    public static boolean shouldRepost() {
        // True on any background thread, including one without a Looper.
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
