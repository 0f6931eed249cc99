package ads.banner.task;

import ads.listener.BannerAdListener;
import app.api.BannerAdView;

/**
 * The controller listener of a banner view: passes each event on to the view's host listener.
 */
public class BannerListenerImpl implements BannerAdListener {
    public final BannerAdView this$0;

    public BannerListenerImpl(BannerAdView view) {
        this$0 = view;
    }

    @Override
    public void onFailed(String message) {
        if (this$0.eventListener != null) {
            this$0.eventListener.onLoadFailed();
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStarted() {
        if (this$0.eventListener != null) {
            this$0.eventListener.onLogImpression();
        }
    }

    @Override
    public void onLoaded() {
        if (this$0.eventListener != null) {
            this$0.eventListener.onLoadSuccessed();
        }
    }

    @Override
    public void onClicked() {
        if (this$0.eventListener != null) {
            this$0.eventListener.onClick();
        }
    }

    @Override
    public void onRequestNext() {
        if (this$0.eventListener != null) {
            this$0.eventListener.onCloseBanner();
        }
    }
}
