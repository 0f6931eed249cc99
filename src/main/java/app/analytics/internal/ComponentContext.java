package app.analytics.internal;

import android.os.Handler;

/**
 * A measurement component: made ready before use, and runs its work on its scheduler.
 */
public interface ComponentContext {
    void prepare();

    /**
     * A Handler, so work runs on the thread of its Looper.
     */
    Handler getScheduler();
}
