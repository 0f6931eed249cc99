/*
 * Lazily creates one manager holding the shared Volley queue from the house-ad SDK's context;
 * later calls return the same manager.
 */
package app.ads.loader.net;

import com.android.volley.RequestQueue;

import app.ads.MatrixAdSdk;
import f.a.b.b.g.DisplayUtils;

/**
 * The Volley queue of the house-ad requests: the app's one queue.
 */
public class RequestManager {
    private static RequestManager instance;
    public final RequestQueue requestQueue;

    private RequestManager() {
        // MatrixAdSdk.instance must be set before first use, since its context is read here.
        requestQueue = DisplayUtils.getRequestQueue(MatrixAdSdk.getInstance().context);
    }

    /**
     * Synchronized so two threads cannot each create a manager.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }
}
