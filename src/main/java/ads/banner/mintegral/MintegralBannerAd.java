/*
 * Wraps a BannerAdView as a BannerAd for a MINTEGRAL ad unit. load checks the unit's network,
 * builds and configures the view, starts its load and hides it. MIntegralAdapterBannerListener
 * then turns the view's callbacks into calls on the inherited listener, and shows the view once
 * loading succeeds. getView returns null until load has run, and destroy detaches and releases the
 * view.
 */
package ads.banner.mintegral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.core2.AdSize2;
import app.api.BannerAdView;
import host.events.BannerEventListener;

import app.banner.BannerAd;
import ads.core.network.AdNetwork;

public class MintegralBannerAd extends BannerAd
{
    /**
     * Replaced on every load call; destroy acts only on the current one.
     */
    public BannerAdView bannerView;
    @Override
    public View getView() {
        return bannerView;
    }

    public MintegralBannerAd(Context context) {
        super(context);
    }

    @Override
    public void load() {
        // adUnit, adSize, context and listener are inherited from BannerAd; a unit from any other
        // network fails here before any view is created.
        if (adUnit.network != AdNetwork.MINTEGRAL) {
            throw new IllegalArgumentException("MIntegralBanner need MIntegral Banner unit!!!");
        }

        bannerView = new BannerAdView(context);
        AdSize2 bannerSize = new AdSize2(5, adSize.getWidth(), adSize.getHeight());

        // An empty string is passed as the second init argument; only adUnit.unitId identifies the
        // unit here.
        bannerView.init(bannerSize, "", adUnit.unitId);

        bannerView.setAllowShowCloseBtn(false);
        bannerView.setRefreshTime(45);
        bannerView.setBannerAdListener(new MIntegralAdapterBannerListener(this));

        bannerView.load();
        // The view stays hidden until its campaign has loaded.
        bannerView.setVisibility(View.GONE);

        // Layout params use pixel sizes, while the AdSize2 above uses adSize's plain width and
        // height.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(adSize.getWidthPixels(), adSize.getHeightPixels()));
    }

    @Override
    public void destroy() {
        // Does nothing before load. The listener is cleared first, so any later callback finds
        // owner.listener null and forwards nothing.
        if (bannerView != null) {
            listener = null;
            bannerView.setBannerAdListener(null);
            bannerView.release();
        }
    }

    /**
     * Static class holding an explicit owner. Each callback reads owner.listener when it fires, so
     * it follows listener changes and goes quiet once destroy clears it.
     */
    private static class MIntegralAdapterBannerListener implements BannerEventListener {
        MintegralBannerAd owner;

        MIntegralAdapterBannerListener(MintegralBannerAd ad) {
            this.owner = ad;
        }

        @Override
        public void onLoadFailed() {
            if (owner.listener != null) {
                owner.listener.onAdFailedToLoad();
            }
        }

        @Override
        public void onLoadSuccessed() {
            // Unlike the other callbacks, this one changes the view even when no listener is set.
            owner.bannerView.setVisibility(View.VISIBLE);
            if (owner.listener != null) {
                owner.listener.onAdLoaded();
            }
        }

        @Override
        public void onLogImpression() {
            if (owner.listener != null) {
                owner.listener.onAdImpression();
            }
        }

        @Override
        public void onClick() {
            if (owner.listener != null) {
                owner.listener.onAdClicked();
            }
        }

        @Override
        public void onCloseBanner() {
            if (owner.listener != null) {
                owner.listener.onAdClosed();
            }
        }
    }
}
