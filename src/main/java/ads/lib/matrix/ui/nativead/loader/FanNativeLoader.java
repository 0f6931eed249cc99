/*
 * Loads one native ad for a FAN unit with the Facebook Audience Network NativeAd and hands it on
 * as a FanNativeRenderer. Load, error, click and impression events go to nativeAdListener, whose
 * load and failure handlers schedule the next refresh.
 */
package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ads.core.network.AdNetwork;
import app.ads.nativead.adapter.FanNativeRenderer;

public class FanNativeLoader extends NativeAdLoader {
    public FanNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        if (adUnit.network != AdNetwork.FAN) throw new IllegalArgumentException("FANUnifiedNativeAdLoader need FAN Native Loader unit!!!");

        // A new NativeAd is created on every load, including each automatic refresh.
        NativeAd ad = new NativeAd(context, adUnit.unitId);
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The cast holds because this listener is attached only to the NativeAd created
                // above.
                if (adCallback != null) adCallback.onAdLoaded(new FanNativeRenderer((NativeAd) ad));
                if (nativeAdListener != null) nativeAdListener.onAdLoaded();

            }

            @Override
            public void onAdClicked(Ad ad) {
                if (nativeAdListener != null) nativeAdListener.onAdClicked();

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (nativeAdListener != null) nativeAdListener.onAdImpression();

            }
        };

        // The listener is attached through the load config, so it applies to this request only.
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(listener).build());
    }
}
