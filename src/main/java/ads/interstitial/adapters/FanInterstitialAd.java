/*
 * Adapts the com.facebook.ads InterstitialAd to the AdAdapter contract. load destroys any previous
 * ad object, creates one for the unit id and calls requestAd. requestAd builds a listener that
 * forwards each SDK event to the adapter's listener, then starts loading through a load config. An
 * ad is ready only when the object exists, has loaded and has not been invalidated.
 */
package ads.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import ads.core.network.AdNetwork;
import ads.interstitial.AdAdapter;

public class FanInterstitialAd extends AdAdapter {
    public com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public void show(Activity activity) {
        if (isAdReady()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy() {
        // The listener is cleared before the SDK object is destroyed. The reference is kept, so a
        // later load destroys it again before replacing it.
        listener = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Returns without loading if load has not yet created the ad object. Each call builds a new
     * listener and load config on the current object.
     */
    public final void requestAd() {
        if (interstitialAd == null) {
            return;
        }

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Unlike load, a dismissal with autoReload requests a new ad on the same
                // InterstitialAd object instead of creating one.
                if (autoReload) {
                    requestAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (listener != null) {
                    // Every SDK error, whatever stage it comes from, is reported as a load
                    // failure.
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                if (listener != null) {
                    listener.onAdImpression();
                }
            }
        };

        final InterstitialAd.InterstitialAdLoadConfig adConfig = interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();

        interstitialAd.loadAd(adConfig);
    }

    @Override
    public void load() {
        if (adUnit.network != AdNetwork.FAN) {
            throw new IllegalArgumentException("FANInterstitialAd need FAN InterstitialAd unit!!!");
        }

        // Destroys the previous ad object before a new one takes its place in the field.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // Instantiate an InterstitialAd object.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, adUnit.unitId);
        requestAd();
    }

    public FanInterstitialAd(Context context) {
        super(context);
    }
}
