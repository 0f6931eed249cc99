/*
 * Creates an interstitial adapter for each ad unit and shows the one its AdLoader holds. The
 * AdLoader is built with this manager as its AdProvider, which gives it the unit list, the
 * listener, createAd and bindAd. showInterstitial asks that loader for an AdAdapter and shows it
 * only when it reports ready; otherwise the call does nothing.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.adapter.AdLoader;
import ads.adapter.AdProvider;
import ads.core.AdListener2;
import ads.core.network.AdUnit;
import ads.interstitial.adapters.AdFamilyInterstitialAd;
import ads.interstitial.adapters.AdMobInterstitialAd;
import ads.interstitial.adapters.FanInterstitialAd;
import ads.interstitial.adapters.MintegralInterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AdAdapterManager implements AdProvider {
    public final Context context;
    public final AdLoader adapterHolder;
    public List<AdUnit> adUnits = new ArrayList<>();
    public AdListener2 adListener;
    public boolean autoReload;

    public void showInterstitial(Activity activity) {
        AdAdapter adapter = adapterHolder.getAd(AdAdapter.class);
        if (adapter != null && adapter.isAdReady()) {
            adapter.show(activity);
        }
    }

    public AdAdapterManager(Context context) {
        this.context = context;
        this.adapterHolder = new AdLoader(this);
    }

    @Override
    public ads.adapter.AdAdapter createAd(AdUnit adUnit) {
        AdAdapter adAdapter;
        switch (adUnit.network) {
            case AD_MOB:
                adAdapter = new AdMobInterstitialAd(context);
                break;
            case MINTEGRAL:
                adAdapter = new MintegralInterstitialAd(context);
                break;
            case FAN:
                adAdapter = new FanInterstitialAd(context);
                break;
            default:
                adAdapter = new AdFamilyInterstitialAd(context);
        }
        adAdapter.adUnit = adUnit;
        adAdapter.autoReload = this.autoReload;
        return adAdapter;
    }

    @Override
    public void bindAd(ads.adapter.AdAdapter adapter) {
        adapter.load();
    }

    @Override
    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    @Override
    public AdListener2 getAdListener() {
        return adListener;
    }
}
