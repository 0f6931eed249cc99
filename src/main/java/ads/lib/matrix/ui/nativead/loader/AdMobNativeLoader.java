/*
 * Loads one native ad for an AD_MOB unit with the Google Mobile Ads AdLoader and hands it on
 * wrapped in an AdMobNativeRenderer. On success, adCallback is told first, so the ad is shown, and
 * then nativeAdListener, which notifies the app and schedules the next refresh. Failures and
 * clicks reach only nativeAdListener.
 */
package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;

import ads.core.network.AdNetwork;
import app.ads.nativead.adapter.AdMobNativeRenderer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdMobNativeLoader extends NativeAdLoader {
    public AdMobNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // Fails fast if a unit for another network was routed here.
        if (adUnit.network != AdNetwork.AD_MOB) throw new IllegalArgumentException("AdMobNativeAdLoader need AdMob Native Loader unit!!!");

        String unitId = adUnit.unitId;
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);

        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The listener fields are read when the callback fires, not when load runs, so
                // once destroy has nulled them the ad is dropped.
                if (adCallback != null) adCallback.onAdLoaded(new AdMobNativeRenderer(nativeAd));
                if (nativeAdListener != null) nativeAdListener.onAdLoaded();
            }
        };
        builder.forNativeAd(nativeAdLoadedListener);

        AdListener adListenerWrapper = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The error text is built and discarded; only the fact of failure is passed on.
                loadAdError.toString();
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void onAdClicked() {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();
            }
        };
        builder.withAdListener(adListenerWrapper);

        AdLoader adLoader = builder.build();

        // Each load, including every refresh, builds a new AdLoader and a new request with a fixed
        // test-device id attached.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adLoader.loadAd(adRequest);
    }
}
