/*
 * Receives a loaded ad list for an InterstitialAd2 holder: keeps the first ad, marks the holder
 * loaded, preloads its icon and banner images, and tells the holder's listener whether loading
 * succeeded or failed.
 */
package app.ads.interstitial;

import app.ads.loader.Ad;
import app.ads.loader.AdsLoadCallback;

import app.ads.promo.core.util.AdImageLoader;

import java.util.ArrayList;

public class AdLoadHandler implements AdsLoadCallback {

  public final InterstitialAd2 loader;

  public AdLoadHandler(InterstitialAd2 loader) {
    this.loader = loader;
  }

  @Override public void onAdsLoaded(ArrayList<Ad> ads) {
    // Only the first ad is used; a null or empty list leaves the holder's current ad unchanged, so
    // the check below looks at whatever ad the holder already has.
    if (ads != null && ads.size() > 0) {
      loader.ad = ads.get(0);
    }

    if (loader.ad != null) {
      loader.loaded = true;
      AdImageLoader.getInstance().preload(loader.ad.iconUrl);
      AdImageLoader.getInstance().preload(loader.ad.bannerUrl);

      if (loader.listener != null) {
        loader.listener.onAdLoaded();
      }
    } else {
      if (loader.listener != null) {
        loader.listener.onAdFailed();
      }
    }
  }
}
