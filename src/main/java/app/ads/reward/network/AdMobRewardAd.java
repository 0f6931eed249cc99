/*
 * Loads and shows a Google Mobile Ads RewardedAd for an AD_MOB unit. load checks the network and
 * requests the ad; the load callback stores the result in rewardedAd and reports success or
 * failure to adListener. isLoaded is simply rewardedAd being non-null. show acts only when an ad
 * is loaded: it attaches full-screen callbacks and displays the ad, and dismissal clears
 * rewardedAd so the same ad is never shown twice.
 */
package app.ads.reward.network;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ads.reward.base.BaseRewardAd;

import ads.core.network.AdNetwork;
import ads.stub.Placeholder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardAd extends BaseRewardAd {

    public RewardedAd rewardedAd;

    public AdMobRewardAd(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // A unit for any other network is rejected with IllegalArgumentException before a request
        // is made; RewardAdManager creates this class only for AD_MOB units.
        if (adUnit.network != AdNetwork.AD_MOB) {
            throw new IllegalArgumentException("AdMobRewardedAd need AdMob Rewarded Ad unit!!!");
        }

        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        String unitId = adUnit.unitId;
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // A failed load clears any earlier ad, so isLoaded turns false.
                rewardedAd = null;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd iRewardedAd) {
                rewardedAd = iRewardedAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        RewardedAd.load(context, unitId, request, loadCallback);
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public void show(final Activity activity, final Placeholder callback) {
        // The base call stores the reward callback even when nothing is loaded and the rest of
        // show then does nothing.
        super.show(activity, callback);
        if (isLoaded()) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // In test mode a new load starts as soon as the ad is on screen.
                    if (testMode) {
                        load();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Once rewardedAd is cleared, isLoaded returns false, so load must run again
                    // before the next show.
                    rewardedAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    adError.toString();
                }
            });

            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Only the listener and callback references are dropped; any loaded RewardedAd stays in
        // rewardedAd.
        this.adListener = null;
        this.rewardCallback = null;
    }
}
