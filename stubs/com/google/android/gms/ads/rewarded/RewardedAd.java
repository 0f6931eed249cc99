package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (play-services-ads). Serves no ad unless a test calls
 * setFill(true); the load result reaches the callback on the main looper. show reports shown and
 * dismiss() reports closed through the FullScreenContentCallback.
 */
public class RewardedAd {
    private static boolean fill;
    private FullScreenContentCallback callback;

    public static void setFill(boolean fill) {
        RewardedAd.fill = fill;
    }

    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
        final boolean served = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served) loadCallback.onAdLoaded(new RewardedAd());
                else loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows nothing and never calls the reward listener, unlike the SDK, which calls
     * onUserEarnedReward.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (callback != null) callback.onAdShowedFullScreenContent();
    }

    public void dismiss() {
        if (callback != null) callback.onAdDismissedFullScreenContent();
    }
}
