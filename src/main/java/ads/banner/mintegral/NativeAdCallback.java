/*
 * Receives the result of a house-ad request for a NativeBanner. It binds the first ad into the
 * banner's icon, title, body and action button, then schedules the banner's 45-second refresh.
 */
package ads.banner.mintegral;

import android.view.View;

import app.ads.loader.Ad;
import app.ads.loader.AdsLoadCallback;

import java.util.ArrayList;

public class NativeAdCallback implements AdsLoadCallback {
    public final NativeBanner banner;

    public NativeAdCallback(NativeBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onAdsLoaded(ArrayList<Ad> nativeAds) {
        // An empty or null list and a null first ad are both reported as onAdFailedToLoad.
        if (nativeAds != null && nativeAds.size() > 0) {
            Ad ad = nativeAds.get(0);
            // A destroyed banner has a null view, so a late result lands in the failure branch;
            // because destroy also cleared the listener, nothing is reported.
            if (ad != null && banner.view != null) {
                ad.loadIcon(banner.iconView);
                banner.titleText.setText(ad.headline);
                banner.bodyText.setText(ad.body);
                banner.actionButton.setText(ad.callToAction);
                banner.actionButton.setOnClickListener(new NativeClickListener(banner, ad));

                if (banner.listener != null) banner.listener.onAdLoaded();

                banner.view.setVisibility(View.VISIBLE);
                if (banner.view != null) {
                    // Removing before posting keeps at most one refresh pending, however often a
                    // load succeeds.
                    banner.view.removeCallbacks(banner.refreshTask);
                    banner.view.postDelayed(banner.refreshTask, 45000L);
                }
            } else {
                if (banner.listener != null) banner.listener.onAdFailedToLoad();
            }
        } else {
            if (banner.listener != null) banner.listener.onAdFailedToLoad();
        }
    }
}
