/*
 * Opens the bound ad's URL with the banner's context when the action button is tapped, then
 * reports the click to the banner's listener if one is set.
 */
package ads.banner.mintegral;

import android.view.View;

import app.ads.loader.Ad;

public class NativeClickListener implements View.OnClickListener {
    public final NativeBanner banner;
    public final Ad nativeAd;

    public NativeClickListener(NativeBanner banner, Ad nativeAd) {
        this.banner = banner;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View view) {
        nativeAd.openAdUrl(banner.context);
        if (banner.listener != null) banner.listener.onAdClicked();
    }
}
