/*
 * Supplies rewarded-ad adapters to an AdLoader, which is created with this manager as its
 * provider. createAd picks the subclass from the unit's network and copies the unit and the
 * current test flag into it. bindAd only starts that adapter's load. getAdListener returns null.
 */
package app.ads.reward.base;

import android.content.Context;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.adapter.AdLoader;
import ads.adapter.AdProvider;
import ads.core.network.AdUnit;

import app.ads.reward.network.AdMobRewardAd;
import app.ads.reward.network.FanRewardAd;
import app.ads.reward.network.MintegralRewardAd;

import java.util.ArrayList;
import java.util.List;

public class RewardAdManager implements AdProvider {

    public final Context context;
    /**
     * The list is returned without copying, so whoever calls getAdUnits shares and sees changes to
     * this same list.
     */
    public List<AdUnit> adUnits = new ArrayList<>();
    public final AdLoader eventDispatcher;
    public boolean testMode;

    public RewardAdManager(Context context) {
        this.context = context;
        this.eventDispatcher = new AdLoader(this);
    }

    @Override
    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    @Override
    public AdListener2 getAdListener() {
        return null;
    }

    @Override
    public AdAdapter createAd(AdUnit adUnit) {
        // A network other than the three handled cases leaves ad null, and createAd returns null.
        BaseRewardAd ad = null;
        switch (adUnit.network) {
            case AD_MOB:
                ad = new AdMobRewardAd(context);
                break;
            case FAN:
                ad = new FanRewardAd(context);
                break;
            case MINTEGRAL:
                ad = new MintegralRewardAd(context);
                break;
        }

        if (ad != null) {
            ad.adUnit = adUnit;
            // testMode is copied when the ad is created, so changing it later affects only ads
            // created after that.
            ad.testMode = testMode;
        }

        return ad;
    }

    @Override
    public void bindAd(AdAdapter ad) {
        ad.load();
    }
}
