/*
 * Keeps the interstitial's current ad and listens on AdEventBus for the events
 * InterstitialActivity posts, turning them into calls on the holder's listener. AdLoadHandler
 * fills in the ad and the loaded flag. On a close, the bus listener detaches itself and, when
 * pendingReload is set, starts a new house-ads load that AdLoadHandler completes.
 */
package app.ads.interstitial;

import android.content.Context;
import android.os.Bundle;

import app.ads.loader.Ad;

import f.a.b.b.g.AdHelper;

import ads.library.sdk.core.WallHolder;
import app.ads.promo.core.util.AdEventBus;

/**
 * Interstitial ad.
 */
public class InterstitialAd2 extends WallHolder {

  public Ad ad;
  public boolean pendingReload = false;

  /**
   * Turns bus events into calls on the listener. Only CLOSED changes state: it detaches this
   * listener and, if a reload is pending, clears loaded and starts a new load.
   */
  public AdEventBus.AdEventListener eventListener = new AdEventBus.AdEventListener() {

    @Override public void onEvent(final String event, final Bundle data) {
      if ("com.android.library.adfamily.INTERSTITIAL_AD_CLICKED".equals(event)) {
        if (listener != null) {
          listener.onAdClicked();
        }
      } else if ("com.android.library.adfamily.INTERSTITIAL_AD_OPENED".equals(event)) {
        if (listener != null) {
          listener.onAdOpened();
        }
      } else if ("com.android.library.adfamily.INTERSTITIAL_AD_LEFT_APPLICATION".equals(event)) {
        if (listener != null) {
          listener.onAdLeftApplication();
        }
      } else if ("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED".equals(event)) {
        // Detaching first means a later CLOSED post, which both the back press and closeAd can
        // send, no longer reaches this holder.
        unregisterEventListener();
        if (listener != null) {
          listener.onAdClosed();
        }
        if (pendingReload) {
          // Cleared so the old ad is not reported as ready while the new load runs; AdLoadHandler
          // sets it again when a result arrives.
          loaded = false;
          AdHelper.loadHouseAds(new AdLoadHandler(InterstitialAd2.this));
        }
      }
    }
  };

  public InterstitialAd2(final Context context) {
    super(context);
  }

  private void unregisterEventListener() {
    AdEventBus bus = AdEventBus.getInstance();
    // The removal holds the lock of the listeners collection itself, so code that synchronizes on
    // that collection sees the removal as one step.
    synchronized (bus.listeners) {
      bus.listeners.remove(eventListener);
    }
  }
}
