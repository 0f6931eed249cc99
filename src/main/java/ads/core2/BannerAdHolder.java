/*
 * Wraps a BannerLoader created without caching and initialized with a unit and placement id. bind
 * then wraps a BannerAdListener and installs the wrapper both as the loader's banner listener and
 * inside a new load callback, so both paths report to the same caller listener.
 */
package ads.core2;

import android.content.Context;
import ads.listener.BannerAdListener;
import com.adkit.sdk.api.banner.view.listener.BannerListenerWrapper;
import com.adkit.sdk.base.app.AdSdk;
import com.adkit.sdk.banner.loader.BannerLoader;

public class BannerAdHolder {

    public BannerLoader bannerLoader;

    public BannerAdHolder(Context context, String unitId, String placementId) {
        if (AdSdk.getInstance().context == null && context != null) {
            AdSdk.getInstance().context = context;
        }
        try {
            // bannerLoader has no initializer, so it is always null here and a new loader is
            // always created.
            if (this.bannerLoader == null) {
                this.bannerLoader = new BannerLoader();
                bannerLoader.isCache = false;
            }
            bannerLoader.init(unitId, placementId);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public void bind(BannerAdListener callback) {
        if(bannerLoader != null){
            BannerListenerWrapper listener = new BannerListenerWrapper(callback);
            bannerLoader.bannerListener = listener;
            // unitId and placementId are read from the loader when bind runs, so bind belongs
            // after construction has initialized it.
            bannerLoader.loadCallback = bannerLoader.new LoadCallback(listener, bannerLoader.unitId, bannerLoader.placementId, null);
        }
    }
}
