/*
 * Holds one unit's loaded ad and fires tracking addresses as GET requests whose answers are not
 * waited on by the caller, each request on its own thread.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import ads.core2.ExtendedAdListener;
import h.g.a.common.model.AdInfo;

/**
 * Loads a unit's dedicated ad and fires campaigns' tracking addresses.
 */
public class AdManager {
    public final Context context;
    public final String unitId;
    public ExtendedAdListener listener;
    /** The ad loaded to be shown. */
    public AdInfo ad;

    public AdManager(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    /**
     * Only stores the ad; nothing is fetched here.
     */
    public void load(AdInfo ad) {
        this.ad = ad;
    }

    /**
     * Starts one thread per address, in list order; empty entries are skipped by trackUrl.
     */
    public static void trackUrls(Context context, AdInfo info, String unitId, List<String> urls, boolean useAgent, boolean once) {
        for (String url : urls) {
            trackUrl(context, info, unitId, url, useAgent, once);
        }
    }

    /** Requests the address on a worker thread; the answer is not read. */
    public static void trackUrl(Context context, AdInfo info, String unitId, final String url, boolean useAgent, boolean once) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Reading the response code is what sends the request and waits for the
                    // answer; the body is never read.
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }).start();
    }
}
