// Stand-in for the Mintegral SDK (com.mbridge.msdk.out.MBInterstitialHandler).
// Serves no ad unless a test calls setFill(true); preload reports through the caller's listener on
// the main looper, show reports shown, dismiss() (the user closing the ad) reports closed.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MBInterstitialHandler {
    private static boolean fill;
    public static MBInterstitialHandler lastShown;

    private final MBridgeIds ids;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> params) {
        ids = new MBridgeIds((String) params.get("unit_id"));
    }

    public static void setFill(boolean fill) {
        MBInterstitialHandler.fill = fill;
        lastShown = null;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onInterstitialLoadSuccess(ids);
                } else {
                    listener.onInterstitialLoadFail(ids, "no fill");
                }
            }
        });
    }

    /**
     * Displays nothing; it only records lastShown and reports success, unlike the SDK.
     */
    public void show() {
        lastShown = this;
        if (listener != null) {
            listener.onInterstitialShowSuccess(ids);
        }
    }

    public void dismiss() {
        if (listener != null) {
            listener.onInterstitialClosed(ids);
        }
    }
}
