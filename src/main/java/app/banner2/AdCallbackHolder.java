package app.banner2;

import ads.banner.callback.BannerCallback;

/**
 * The request callback of a banner controller.
 */
public class AdCallbackHolder implements BannerCallback {
    public final BannerController this$0;

    public AdCallbackHolder(BannerController controller) {
        this$0 = controller;
    }
}
