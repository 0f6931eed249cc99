package app.ads.loader.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import app.ads.MatrixAdSdk;

/**
 * The one Volley queue of the house-ad requests.
 */
public class RequestManager {
    private static RequestManager instance;
    public final RequestQueue requestQueue;

    private RequestManager() {
        // What Volley.newRequestQueue builds, without its legacy HttpClient stack.
        File cacheDir = new File(MatrixAdSdk.getInstance().context.getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }
}
