/*
 * A FrameLayout that acts as the AdProvider for an AdLoader. Callers set units, size and listener;
 * for each unit, createAd builds the banner adapter for its network, and bindAd loads it and swaps
 * it in as the only child view. When the view leaves the window it destroys the current ad once
 * and stops creating new ones, unless autoDestroyed was turned off.
 */
package app.banner;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.adapter.AdLoader;
import ads.adapter.AdProvider;
import ads.size.AdSize2;
import ads.banner.mintegral.AdMobBanner;
import ads.banner.mintegral.FanBanner;
import ads.banner.mintegral.MintegralBannerAd;
import ads.banner.mintegral.NativeBanner;
import ads.core.network.AdUnit;
import f.a.b.b.g.AdHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BannerAdView extends FrameLayout implements AdProvider {

    public final AdLoader dispatcher;

    public BannerAdView(@NonNull Context context) {
        super(context, null, 0);
        this.dispatcher = new AdLoader(this);
    }

    public AdListener2 listener;
    public List<AdUnit> adUnits = new ArrayList<>();
    public AdSize2 adSize;

    @Override
    public void bindAd(AdAdapter adapter) {
        // AdMobBanner, FanBanner and NativeBanner create their view in load, so getView would
        // return null before it.
        adapter.load();
        if (adapter instanceof BannerAd) {
            // Replaces whatever the previous unit showed, so only one banner is attached at a
            // time.
            removeAllViews();
            addView(((BannerAd) adapter).getView());
        }
    }

    @Override
    public AdListener2 getAdListener() {
        return listener;
    }

    @Override
    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    @Override
    public AdAdapter createAd(AdUnit unit) {
        // After auto-destroy no new adapter is made, so this view cannot load again.
        if (destroyed) {
            return null;
        }
        BannerAd agent;
        switch (unit.network) {
            case AD_MOB: {
                agent = new AdMobBanner(getContext());
            }break;
            case FAN: {
                agent = new FanBanner(getContext());
            }break;
            case MINTEGRAL: {
                agent = new MintegralBannerAd(getContext());
            }break;
            // Every network without its own case falls back to the house-ad NativeBanner.
            default: {
                agent = new NativeBanner(getContext());
            }
        }
        agent.adUnit = unit;
        // Size must be set before load, since each banner reads it when building its view; with no
        // size set here the adapter keeps its default.
        if (adSize != null) {
            agent.setAdSize(adSize);
        }
        return agent;
    }

    public AdSize2 getAdsSize() {
        return adSize;
    }

    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void setAdUnit(AdUnit unit) {
        // Stored as an immutable single-element list.
        setAdUnits(Collections.singletonList(unit));
    }

    public void setAdUnits(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    public void setAdsSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

    public void setAdsUnits(String units) {
        setAdUnits(AdHelper.parseAdUnits(units));
    }


    public boolean autoDestroyed = true;

    public boolean destroyed = false;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoDestroyed && !destroyed) {
            // Set first so a second detach, or a later createAd, does nothing more.
            destroyed = true;
            AdAdapter current = dispatcher.currentAd;
            if (current != null) {
                current.destroy();
            }
            // Clearing the dispatcher's current ad and unit keeps it from holding the destroyed
            // adapter.
            dispatcher.currentAd = null;
            dispatcher.currentUnit = null;
        }
    }

    public void setAutoDestroyed(boolean autoDestroyed) {
        this.autoDestroyed = autoDestroyed;
    }
}
