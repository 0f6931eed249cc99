/*
 * Loads house ads through AdHelper.loadHouseAds and shows the first one through a
 * SimpleNativeRenderer. It serves any unit whose network has no dedicated loader.
 */
package ads.lib.matrix.ui.nativead.loader;

import android.content.Context;

import app.ads.loader.Ad;
import app.ads.loader.AdsLoadCallback;
import app.ads.nativead.adapter.SimpleNativeRenderer;
import ads.core.network.AdNetwork;

import f.a.b.b.g.AdHelper;

import java.util.ArrayList;

public class FamilyNativeLoader extends NativeAdLoader {
    public FamilyNativeLoader(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // The network is read but not checked before loading
        AdNetwork network = adUnit.network;
        AdHelper.loadHouseAds(new AdsLoadCallback() {
            @Override
            public void onAdsLoaded(ArrayList<Ad> ads) {
                // A null or empty list counts as a failure, which still schedules a retry through
                // nativeAdListener when refresh is enabled. Only the first ad is used.
                if (ads != null && ads.size() > 0) {
                    if (adCallback != null) adCallback.onAdLoaded(new SimpleNativeRenderer(ads.get(0)));
                    if (nativeAdListener != null) nativeAdListener.onAdLoaded();
                } else {
                    if (nativeAdListener != null) nativeAdListener.onAdFailedToLoad();
                }
            }
        });
    }
}
