/*
 * Adapts the house-ad InterstitialAd2 to the interstitial AdAdapter contract. load replaces the ad
 * object and attaches an AdInteractionListener that forwards each event to the adapter's listener.
 * It then clears the loaded flag and hands an AdLoadHandler wrapping the ad to
 * AdHelper.loadHouseAds. Once the ad's loaded flag is set, show registers the ad's event
 * subscriber with the AdEventBus singleton and opens AdFamilyActivity with the ad content as an
 * extra.
 */
package ads.interstitial.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.library.adfamily.AdFamilyActivity;

import ads.library.sdk.core.AdInteractionListener;
import app.ads.promo.core.util.AdEventBus;
import app.ads.interstitial.AdLoadHandler;
import app.ads.interstitial.InterstitialAd2;
import app.ads.loader.Ad;
import ads.core.network.AdNetwork;
import ads.interstitial.AdAdapter;
import f.a.b.b.g.AdHelper;

public class AdFamilyInterstitialAd extends AdAdapter {
    public InterstitialAd2 adFamilyAd;

    @Override
    public boolean isAdReady() {
        return adFamilyAd != null && adFamilyAd.loaded;
    }

    @Override
    public void show(Activity activity) {
        if (isAdReady()) {
            InterstitialAd2 ad = adFamilyAd;
            if (ad.loaded) {
                // register the ad's subscriber once before opening the activity
                AdEventBus eventBus = AdEventBus.getInstance();
                AdEventBus.AdEventListener subscriber = ad.eventListener;
                // Checking and adding happen under the list's lock, so repeated shows register the
                // subscriber once, even across threads.
                synchronized (eventBus.listeners) {
                    if (!eventBus.listeners.contains(subscriber)) {
                        eventBus.listeners.add(subscriber);
                    }
                }
                Context adContext = ad.context;
                Ad content = ad.ad;
                Intent intent = new Intent(adContext, AdFamilyActivity.class);
                intent.putExtra("extra_interstitial_content", content);
                // The activity is started from the ad's own context, not from the Activity passed
                // to show.
                AdFamilyActivity.start(adContext, intent);
            }
        }
    }

    @Override
    public void destroy() {
        // Clears this adapter's listener and the ad's listener, but keeps the ad object itself.
        listener = null;
        if (adFamilyAd != null) {
            adFamilyAd.listener = null;
        }
    }

    @Override
    public void load() {
        AdNetwork network = adUnit.network;
        // Detaches the previous ad's callbacks before it is replaced.
        if (adFamilyAd != null) {
            adFamilyAd.listener = null;
        }
        adFamilyAd = new InterstitialAd2(context);
        adFamilyAd.pendingReload = false;
        // Each callback reads the adapter's listener field when it fires, so a listener set after
        // load still receives events, and destroy silences them.
        adFamilyAd.listener = new AdInteractionListener() {
            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // With autoReload, a close clears loaded and starts a new house-ad request through
                // the same InterstitialAd2. isAdReady then returns false until loaded is set
                // again.
                if (autoReload && adFamilyAd != null) {
                    adFamilyAd.loaded = false;
                    AdLoadHandler handler = new AdLoadHandler(adFamilyAd);
                    AdHelper.loadHouseAds(handler);
                }
            }

            @Override
            public void onAdFailed() {
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdShown() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        };

        // loaded is cleared before the request, so isAdReady is false while the request is in
        // flight.
        adFamilyAd.loaded = false;
        AdLoadHandler handler = new AdLoadHandler(adFamilyAd);
        AdHelper.loadHouseAds(handler);
    }

    public AdFamilyInterstitialAd(Context context) {
        super(context);
    }
}
