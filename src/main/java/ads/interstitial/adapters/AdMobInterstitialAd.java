/*
 * Adapts the com.google.android.gms.ads InterstitialAd to the AdAdapter contract. load requests an
 * ad with the unit id, and AdMobLoadCallback either stores the result in interstitialAd or clears
 * it. That field being non-null is the whole readiness test. show installs a
 * FullScreenContentCallback that forwards dismissal, failure and display to the listener, and with
 * autoReload it loads again after a dismissal.
 */
package ads.interstitial.adapters;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.core.network.AdNetwork;
import ads.interstitial.AdAdapter;

public class AdMobInterstitialAd extends AdAdapter {
    public InterstitialAd interstitialAd;

    @Override
    public boolean isAdReady() {
        return interstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        if (isAdReady()) {
            // A new callback is set on every show, replacing any earlier one on this ad object.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    if (autoReload) {
                        load();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    if (listener != null) {
                        // A show failure is reported as a close, and unlike a dismissal it does
                        // not start a reload.
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // a shown ad cannot be shown again
                    interstitialAd = null;
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }
            });
            interstitialAd.show(activity);
        } else {
            // When nothing is loaded, the listener still receives onAdClosed and autoReload starts
            // a new load, so a listener sees a close either way.
            if (listener != null) {
                listener.onAdClosed();
            }
            if (autoReload) {
                load();
            }
        }
    }

    @Override
    public void destroy() {
        listener = null;
        interstitialAd = null;
    }

    /**
     * Static, so it holds no implicit reference; the owner field is how results reach the adapter.
     * A failure also clears interstitialAd, so isAdReady is false after an error.
     */
    private static class AdMobLoadCallback extends InterstitialAdLoadCallback {
        AdMobInterstitialAd owner;
        AdMobLoadCallback(AdMobInterstitialAd adapter) {
            owner = adapter;
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd ad) {
            owner.interstitialAd = ad;

            if (owner.listener != null) {
                owner.listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            owner.interstitialAd = null;
            if (owner.listener != null) {
                owner.listener.onAdFailedToLoad();
            }
        }
    };

    @Override
    public void load() {
        if (adUnit.network != AdNetwork.AD_MOB) {
            throw new IllegalArgumentException("AdMobInterstitialAd need AdMob InterstitialAd unit!!!");
        }
        // Clearing first makes isAdReady false while the request is in flight, even if load is
        // called while an ad is already loaded.
        this.interstitialAd = null;

        // the builder registers the emulator as a test device
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnit.unitId, adRequest, new AdMobLoadCallback(this));
    }

    public AdMobInterstitialAd(Context context) {
        super(context);
    }
}
