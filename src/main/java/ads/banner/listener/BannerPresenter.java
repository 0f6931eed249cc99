/*
 * Adapts banner display steps to the view-side listener, renaming each event on the way. Ads ready
 * become onLoaded, shown becomes onStarted and loaded becomes onPrepared. Finish and close both
 * become a request for the next banner. Every forward is skipped when no view listener was given.
 */
package ads.banner.listener;

import java.util.List;

import h.g.a.common.model.AdInfo;
import h.g.a.setting.AdSetting;

/**
 * Passes a banner's display steps on to its view listener.
 */
public class BannerPresenter implements BannerListener {
    /**
     * May be null; each method checks it before forwarding.
     */
    public final app.banner.core.callback.BannerListener listener;
    public final AdSetting setting;

    public BannerPresenter(app.banner.core.callback.BannerListener listener, AdSetting setting) {
        this.listener = listener;
        this.setting = setting;
    }

    @Override
    public void onAdsReady(List<AdInfo> ads) {
        if (listener != null) {
            listener.onLoaded(ads);
        }
    }

    @Override
    public void onShown(AdInfo ad) {
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            // Finish carries no ad, so the next-banner request is passed null.
            listener.onRequestNext(null);
        }
    }

    @Override
    public void onFailed(String reason) {
        if (listener != null) {
            listener.onFailed(reason);
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }

    /** A closed banner asks for the next one. */
    @Override
    public void onClose() {
        onFinish();
    }
}
