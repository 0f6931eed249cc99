/*
 * Base for banner adapters, holding context, unit, size and AdListener2, where subclasses build
 * their view in load and return it from getView; adSize defaults to AdSize2.BANNER and must be set
 * before load, which reads it.
 */
package app.banner;

import android.content.Context;
import android.view.View;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.size.AdSize2;
import ads.core.network.AdUnit;

public abstract class BannerAd implements AdAdapter {

    public final Context context;
    public AdUnit adUnit;
    public AdSize2 adSize = AdSize2.BANNER;

    public BannerAd(Context context) {
        this.context = context;
    }

    public AdListener2 listener;

    @Override
    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public abstract View getView();

    @Override
    public void destroy() {

    }

    public void setAdSize(AdSize2 adSize) {
        this.adSize = adSize;
    }

}
