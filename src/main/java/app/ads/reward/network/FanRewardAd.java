/*
 * Wraps Audience Network's RewardedVideoAd. load checks the unit's network, creates a new
 * RewardedVideoAd for the unit id and starts loading it with a listener that passes only errors
 * and successful loads on to adListener. isLoaded requires the ad to exist, be loaded and not be
 * invalidated, and show displays it only in that case. destroy drops the listener and callback
 * references and releases the SDK ad.
 */
package app.ads.reward.network;

import android.app.Activity;
import android.content.Context;

import app.ads.reward.base.BaseRewardAd;

import ads.core.network.AdNetwork;
import ads.stub.Placeholder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Facebook Audience Network rewarded video. Clicks, impressions, completion and closing are not
 * passed on to any listener; an error moves the waterfall on.
 */
public class FanRewardAd extends BaseRewardAd {
    public RewardedVideoAd rewardedVideoAd;

    public FanRewardAd(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // A unit for any other network throws IllegalArgumentException before any SDK object is
        // created.
        if (adUnit.network != AdNetwork.FAN) {
            throw new IllegalArgumentException("FANRewardedAd need FAN Rewarded Ad unit!!!");
        }

        // Each load builds a new RewardedVideoAd and overwrites the field; the previous instance
        // is not destroyed here.
        rewardedVideoAd = new RewardedVideoAd(context, adUnit.unitId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Every onError call from the SDK is reported to adListener as onAdFailedToLoad.
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoClosed() {
            }
        };

        // Create the loadAd configuration object
        RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd
            .buildLoadAdConfig()
            .withAdListener(listener)
            .build();
        // Load the ad
        rewardedVideoAd.loadAd(config);
    }

    @Override
    public boolean isLoaded() {
        // All three conditions must hold; an ad that loaded but has since been invalidated reports
        // false and so is not shown.
        return rewardedVideoAd != null
            && rewardedVideoAd.isAdLoaded()
            && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public void show(Activity activity, Placeholder callback) {
        super.show(activity, callback);
        // When nothing valid is loaded, the callback is still stored and the method returns
        // without showing anything.
        if (isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void destroy() {
        this.adListener = null;
        this.rewardCallback = null;
        // destroy the ad
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
    }
}
