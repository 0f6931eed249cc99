package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for Audience Network's NativeAd (audience-network-sdk). Serves no ad unless a test
 * calls setFill(true); the result reaches the listener on the main looper. A served ad has fixed
 * texts.
 */
public class NativeAd implements Ad {
    private static boolean fill;

    public static void setFill(boolean fill) {
        NativeAd.fill = fill;
    }

    public NativeAd(Context context, String placementId) {
    }

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) config.listener.onAdLoaded(NativeAd.this);
                else config.listener.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public String getAdHeadline() {
        return "Audience Network native";
    }

    public String getAdBodyText() {
        return "Audience Network native body";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    /**
     * Does nothing here, whereas the SDK wires the given views for clicks and impression logging.
     */
    public void registerViewForInteraction(View view, View mediaView) {
    }

    public void destroy() {
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    public static class NativeLoadAdConfigBuilder {
        private final NativeLoadAdConfig config = new NativeLoadAdConfig();

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            config.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return config;
        }
    }
}
