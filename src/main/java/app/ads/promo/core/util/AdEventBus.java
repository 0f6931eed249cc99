/*
 * A process-wide singleton bus. post sends an event name, with no data bundle, to each registered
 * listener in list order.
 */
package app.ads.promo.core.util;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process bus of the house-ad screens' events; post hands an event to every listener.
 */
public class AdEventBus {
    private static final AdEventBus instance = new AdEventBus();
    public final List<AdEventListener> listeners = new ArrayList<>();

    public static AdEventBus getInstance() {
        return instance;
    }

    public void post(String event) {
        List<AdEventListener> copy;
        // Listeners are copied under the lock and called outside it. A listener that changes the
        // list while being called therefore does not disturb the loop.
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (AdEventListener listener : copy) {
            listener.onEvent(event, null);
        }
    }

    public interface AdEventListener {
        void onEvent(String event, Bundle data);
    }
}
