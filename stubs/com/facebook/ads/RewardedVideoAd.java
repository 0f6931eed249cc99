package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's RewardedVideoAd (audience-network-sdk). Serves no ad unless a
 * test calls setFill(true); the load result reaches the listener on the main looper. show reports
 * shown (an impression) and dismiss() reports closed.
 */
public class RewardedVideoAd implements Ad {
    private static boolean fill;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public static void setFill(boolean fill) {
        RewardedVideoAd.fill = fill;
    }

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(final RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = served;
                if (listener == null) return;
                if (served) listener.onAdLoaded(RewardedVideoAd.this);
                else listener.onError(RewardedVideoAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Reports an impression even when nothing was loaded, and completion is never reported,
     * whereas the SDK calls onRewardedVideoCompleted after the video has been watched.
     */
    public boolean show() {
        if (listener != null) listener.onLoggingImpression(this);
        return loaded;
    }

    public void dismiss() {
        if (listener != null) listener.onRewardedVideoClosed();
    }

    public void destroy() {
        listener = null;
    }

    public static class RewardedVideoLoadAdConfig {
        RewardedVideoAdListener listener;
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private final RewardedVideoLoadAdConfig config = new RewardedVideoLoadAdConfig();

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            config.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return config;
        }
    }
}
