/*
 * Logs a network error and reports it to the callback as a null list, matching the signal the
 * response listeners send for missing or unparsable data.
 */
package app.ads.loader;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdLoadErrorReporter implements Response.ErrorListener {

  public final AdsLoadCallback callback;

  public AdLoadErrorReporter(final AdsLoadCallback callback) {
    this.callback = callback;
  }

  @Override public void onErrorResponse(VolleyError volleyError) {
    Log.e("AdsFamily", "loadSingleAd onErrorResponse", volleyError);

    if (callback != null) {
      callback.onAdsLoaded(null);
    }
  }
}
