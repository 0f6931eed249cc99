package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Mintegral's MBNativeHandler (mbridge SDK). Serves no ad unless a test calls
 * setFill(true); the result reaches the listener on the main looper.
 */
public class MBNativeHandler {
    private static boolean fill;
    private NativeListener.NativeAdListener listener;

    public static void setFill(boolean fill) {
        MBNativeHandler.fill = fill;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (served) listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
                else listener.onAdLoadError("no fill");
            }
        });
    }

    public void registerView(View view, List<View> clickViews, Campaign campaign) {
    }
}
