/*
 * Acts as the AdProvider for the AdLoader it owns, creating and configuring one native loader per
 * ad unit. Each loader receives adCallback, autoRefreshInSecond and adLoaderListener as they stand
 * when createAd runs. These fields must therefore be set before the AdLoader asks for ads.
 */
package ads.lib.matrix.ui.nativead;

import android.content.Context;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.adapter.AdLoader;
import ads.adapter.AdProvider;
import ads.nativead.NativeAdLoadListener;
import ads.lib.matrix.ui.nativead.loader.AdMobNativeLoader;
import ads.lib.matrix.ui.nativead.loader.FamilyNativeLoader;
import ads.lib.matrix.ui.nativead.loader.FanNativeLoader;
import ads.lib.matrix.ui.nativead.loader.MintegralNativeLoader;
import ads.lib.matrix.ui.nativead.loader.NativeAdLoader;
import ads.core.network.AdUnit;

import java.util.List;

public class NativeAdManager implements AdProvider {
    public final Context context;
    public final AdLoader adLoaderHolder;

    // Listener
    public AdListener2 adListener;
    public NativeAdLoader.AdLoaderListener adLoaderListener;
    public NativeAdLoadListener adCallback;

    // Params
    public List<AdUnit> adUnits;
    public int autoRefreshInSecond;

    public NativeAdManager(Context context) {
        this.context = context;

        // The AdLoader is given this manager as its provider.
        this.adLoaderHolder = new AdLoader(this);
    }

    @Override
    public AdAdapter createAd(AdUnit adUnit) {
        NativeAdLoader adLoader;
        // Every network other than the three listed falls to FamilyNativeLoader, which does not
        // check the unit's network.
        switch (adUnit.network) {
            case AD_MOB: adLoader = new AdMobNativeLoader(context);
                break;
            case FAN: adLoader = new FanNativeLoader(context);
                break;
            case MINTEGRAL: adLoader = new MintegralNativeLoader(context);
                break;
            default: adLoader = new FamilyNativeLoader(context);
                break;
        }
        adLoader.adUnit = adUnit;
        adLoader.adCallback = adCallback;
        adLoader.autoRefreshInSecond = autoRefreshInSecond;
        // The manager's adListener is not copied onto the loader here.
        adLoader.adLoaderListener = adLoaderListener;

        return adLoader;
    }

    @Override
    public void bindAd(AdAdapter adapter) {adapter.load();}

    @Override
    public AdListener2 getAdListener() {return adListener;}

    @Override
    public List<AdUnit> getAdUnits() {return adUnits;}
}
