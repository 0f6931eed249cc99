/*
 * Wraps a Facebook Audience Network AdView as a BannerAd. setAdSize first folds any requested
 * AdSize2 into one of three heights (50, 90 or 250) with width -1. load then checks the unit's
 * network, maps that height to an SDK size in getAdSize, and starts the request with a listener
 * that forwards errors, loads, clicks and impressions to the shared AdListener2.
 */
package ads.banner.mintegral;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import ads.size.AdSize2;
import app.banner.BannerAd;
import ads.core.network.AdNetwork;

public class FanBanner extends BannerAd {

    public AdView adView;

    public FanBanner(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void load() {

        // Same network guard as the other SDK banners, so it fails before any view exists.
        if (adUnit.network != AdNetwork.FAN) {
            throw new IllegalArgumentException("FANBanner need FAN Banner unit!!!");
        }

        adView = new AdView(context, adUnit.unitId, getAdSize());

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors become onAdFailedToLoad so the waterfall moves on.
                if (listener != null) listener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (listener != null) listener.onAdImpression();
            }
        };

        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        adView.loadAd(loadAdConfig);
    }

    @Override
    public void setAdSize(AdSize2 adSize) {
        if (adSize == AdSize2.FLUID) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            int height = displayMetrics.heightPixels;
            // FLUID picks the height from the screen height in dp: for example 1920 px at density
            // 2.625 is 731 dp, above 720, so height 90; 1280 px at density 2.0 is 640 dp, so
            // height 50.
            this.adSize = (int) (height / density) > 720 ? new AdSize2(-1, 90) : new AdSize2(-1, 50);
        } else if (AdSize2.LARGE_BANNER.equals(adSize)) {
            this.adSize = new AdSize2(-1, 90);
        } else if (AdSize2.MEDIUM_RECTANGLE.equals(adSize)) {
            this.adSize = new AdSize2(-1, 250);
        } else {
            this.adSize = new AdSize2(-1, 50);
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            listener = null;
            adView.destroy();
        }
    }

    public AdSize getAdSize() {
        // Only heights 90 and 250 get their own SDK size, and every other height gets the 50-high
        // banner; for example MEDIUM_RECTANGLE becomes height 250 in setAdSize and then
        // RECTANGLE_HEIGHT_250 here.
        switch (adSize.height) {
            case 90: {
                return AdSize.BANNER_HEIGHT_90;
            }
            case 250: {
                return AdSize.RECTANGLE_HEIGHT_250;
            }
            default:
                return AdSize.BANNER_HEIGHT_50;
        }
    }

}
