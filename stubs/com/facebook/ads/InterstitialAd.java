// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): InterstitialAd.
// Serves no ad unless a test calls setFill(true); loadAd reports through the caller's listener on
// the main looper, show reports displayed, dismiss() (the user closing the ad) reports dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean fill;
    public static InterstitialAd lastShown;

    public final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void setFill(boolean fill) {
        InterstitialAd.fill = fill;
        lastShown = null;
    }

    public InterstitialLoadAdConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadAdConfigBuilder();
    }

    public void loadAd(final InterstitialAdLoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always false here, whereas in the SDK a loaded ad reports itself invalidated once it has
     * expired.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Reports displayed and returns true even when nothing was loaded.
     */
    public boolean show() {
        lastShown = this;
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void dismiss() {
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public static class InterstitialAdLoadConfig {
        final InterstitialAdListener listener;

        InterstitialAdLoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public class InterstitialLoadAdConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoadConfig build() {
            return new InterstitialAdLoadConfig(listener);
        }
    }
}
