/*
 * Runnable that marks a banner view's controller as interactive, reading the controller at run
 * time and doing nothing if it is null.
 */
package ads.core2;

import app.api.BannerAdView;
import app.banner2.BannerController;

public class DelayedDismissTask implements Runnable {
    public final BannerAdView host;
    public DelayedDismissTask(BannerAdView banner) {
        host = banner;
    }
    @Override
    public void run() {
        BannerController bannerPresenter = host.bannerController;
        if (bannerPresenter != null) {
            bannerPresenter.setInteractive(true);
        }
    }
}
