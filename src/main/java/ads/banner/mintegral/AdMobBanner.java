/*
 * Wraps a Google Mobile Ads AdView as a BannerAd. load checks the unit's network, builds the view
 * from the unit id and adSize, and starts a request. Each SDK callback is forwarded to the shared
 * AdListener2 when one is set, and the view stays hidden until the SDK reports a load. destroy
 * clears the listener on both sides before destroying the AdView.
 */
package ads.banner.mintegral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.banner.BannerAd;
import ads.core.network.AdNetwork;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner extends BannerAd {
    public AdMobBanner(Context context) {
        super(context);
    }

    /**
     * Null until load runs, so getView returns null before the first load.
     */
    public AdView adView;

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void load() {

        // Rejects units for other networks before any view is created; BannerAdView only picks
        // this class for AD_MOB units.
        if (adUnit.network != AdNetwork.AD_MOB) {
            throw new IllegalArgumentException("AdMobBanner need AdMob Banner unit!!!");
        }

        adView = new AdView(context);
        adView.setAdUnitId(adUnit.unitId);
        // The SDK size uses the resolved width and height, while the layout params set after the
        // request use pixel values from the same AdSize2.
        adView.setAdSize(new AdSize(adSize.resolveWidth(), adSize.resolveHeight()));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                error.toString();
                // A load failure moves the waterfall on; the host collapses the slot when all failed.
                if (listener != null) listener.onAdFailedToLoad();
            }

            @Override
            public void onAdClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                if (listener != null) listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                if (listener != null) listener.onAdImpression();
            }
        });

        adView.loadAd(new AdRequest.Builder().build());
        // Hidden until onAdLoaded makes it visible, so an empty slot takes no layout space while
        // the request runs.
        adView.setVisibility(View.GONE);
        adView.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidthPixels(), adSize.getHeightPixels()));
    }

    @Override
    public void destroy() {
        if (adView != null) {
            listener = null;
            adView.setAdListener(null);
            adView.destroy();
        }
    }
}
