package app.api;

import android.content.Context;
import android.widget.RelativeLayout;

import app.banner2.BannerController;
import host.events.BannerEventListener;

/**
 * The ad network's banner view: the container its controller renders a campaign into.
 */
public class BannerAdView extends RelativeLayout {
    public BannerController bannerController;
    /** The host's listener of this banner's events. */
    public BannerEventListener eventListener;

    public BannerAdView(Context context) {
        super(context);
    }
}
