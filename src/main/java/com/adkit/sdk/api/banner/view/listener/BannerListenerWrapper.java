/*
 * Forwards each of the six banner events to the wrapped listener with the same arguments, and
 * drops them when the listener is null. Callers can therefore fire events without checking for a
 * listener themselves.
 */
package com.adkit.sdk.api.banner.view.listener;

import ads.listener.BannerAdListener;

/**
 * Passes a loader's banner events on to the caller's listener, when there is one.
 */
public class BannerListenerWrapper implements BannerAdListener {
    /**
     * Set once when the wrapper is built and may be null; every method checks it before
     * forwarding.
     */
    public final BannerAdListener listener;

    public BannerListenerWrapper(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String message) {
        if (listener != null) {
            listener.onFailed(message);
        }
    }

    @Override
    public void onPrepared() {
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onStarted() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onLoaded();
        }
    }

    @Override
    public void onClicked() {
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    public void onRequestNext() {
        if (listener != null) {
            listener.onRequestNext();
        }
    }
}
