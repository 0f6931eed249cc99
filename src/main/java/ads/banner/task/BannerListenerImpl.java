/*
 * Forwards banner controller events to the host view's eventListener under other names. Failure
 * becomes onLoadFailed, start becomes onLogImpression, load becomes onLoadSuccessed, click becomes
 * onClick, and a request for the next banner becomes onCloseBanner. onPrepared forwards nothing.
 * The listener is read from the view on each event, so one set later still gets later events, and
 * a null listener drops them.
 */
package ads.banner.task;

import ads.listener.BannerAdListener;
import app.api.BannerAdView;

/**
 * The controller listener of a banner view: passes each event on to the view's host listener.
 */
public class BannerListenerImpl implements BannerAdListener {
    public final BannerAdView bannerView;

    public BannerListenerImpl(BannerAdView view) {
        bannerView = view;
    }

    @Override
    public void onFailed(String message) {
        // The failure message is not passed on.
        if (bannerView.eventListener != null) {
            bannerView.eventListener.onLoadFailed();
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onStarted() {
        if (bannerView.eventListener != null) {
            bannerView.eventListener.onLogImpression();
        }
    }

    @Override
    public void onLoaded() {
        if (bannerView.eventListener != null) {
            bannerView.eventListener.onLoadSuccessed();
        }
    }

    @Override
    public void onClicked() {
        if (bannerView.eventListener != null) {
            bannerView.eventListener.onClick();
        }
    }

    @Override
    public void onRequestNext() {
        if (bannerView.eventListener != null) {
            bannerView.eventListener.onCloseBanner();
        }
    }
}
