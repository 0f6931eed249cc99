/*
 * Drops the placement ID and size, and destroy does nothing; the real SDK requests ads for that
 * placement and releases the view's resources.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Audience Network's banner AdView (audience-network-sdk). Serves no ad unless a test
 * calls setFill(true); the result reaches the AdListener on the main looper.
 */
public class AdView extends FrameLayout implements Ad {
    private static boolean fill;

    public static void setFill(boolean fill) {
        AdView.fill = fill;
    }

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(final AdViewLoadConfig config) {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener == null) return;
                if (served) config.listener.onAdLoaded(AdView.this);
                else config.listener.onError(AdView.this, AdError.NO_FILL);
            }
        });
    }

    public void destroy() {
    }

    public static class AdViewLoadConfig {
        AdListener listener;
    }

    public static class AdViewLoadConfigBuilder {
        private final AdViewLoadConfig config = new AdViewLoadConfig();

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            config.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return config;
        }
    }
}
