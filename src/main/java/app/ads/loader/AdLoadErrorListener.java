/*
 * Logs a network error and reports it to the callback as a null list, the same signal the response
 * listeners send for missing or unparsable data, so a callback handles both failures in one path.
 */
package app.ads.loader;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ErrorListener.
 */
public final class AdLoadErrorListener implements Response.ErrorListener {

  public final AdsLoadCallback callback;

  public AdLoadErrorListener(final AdsLoadCallback callback) {
    this.callback = callback;
  }

  @Override public void onErrorResponse(VolleyError volleyError) {
    Log.e("AdsFamily", "loadSingleAd onErrorResponse", volleyError);

    if (callback != null) {
      callback.onAdsLoaded(null);
    }
  }
}
