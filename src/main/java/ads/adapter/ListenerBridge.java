/*
 * Relays an adapter's events to the provider's listener. The listener is looked up again on each
 * event, so replacing or clearing it on the provider takes effect immediately. While it is null,
 * events are dropped.
 */
package ads.adapter;

import ads.core.AdListener2;

public class ListenerBridge extends AdListener2 {
    public final AdLoader loader;

    public ListenerBridge(AdLoader loader) {
        this.loader = loader;
    }

    @Override public void onAdClicked() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdClicked();
        }
    }

    @Override public void onAdClosed() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdClosed();
        }
    }

    /**
     * A failure is not forwarded. It moves the loader to the next unit, and the outward listener
     * hears of a failure only after the loader runs out of units.
     */
    @Override public void onAdFailedToLoad() {
        loader.loadNext();
    }

    @Override public void onAdImpression() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdImpression();
        }
    }


    @Override public void onAdLeftApplication() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdLeftApplication();
        }
    }

    @Override public void onAdLoaded() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override public void onAdOpened() {
        AdListener2 listener = loader.provider.getAdListener();
        if(listener != null) {
            listener.onAdOpened();
        }
    }
}
