package app.banner2;

import ads.banner.callback.BannerCallback;

/**
 * The request callback of a banner controller.
 */
public class AdCallbackHolder implements BannerCallback {
    /**
     * The controller this callback belongs to.
     */
    public final BannerController controller;

    public AdCallbackHolder(BannerController controller) {
        this.controller = controller;
    }
}
