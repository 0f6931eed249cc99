/*
 * Passes a response body to AdHelper.parseAds and forwards the resulting list to the callback
 * unchanged; with a null callback the result is dropped.
 */
package app.ads.loader;

import f.a.b.b.g.AdHelper;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * Ad load listener.
 */
public final class AdListFetchListener implements Response.Listener<String> {

  public final AdsLoadCallback callback;

  public AdListFetchListener(AdsLoadCallback callback) {
    this.callback = callback;
  }

  @Override public void onResponse(String adListStr) {
    ArrayList<Ad> ads = AdHelper.parseAds(adListStr);

    if (callback != null) {
      callback.onAdsLoaded(ads);
    }
  }
}
