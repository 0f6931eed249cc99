/*
 * Parses a response body as a JSON array of ad objects and hands the resulting list to the
 * callback, or null when the body is empty or cannot be parsed.
 */
package app.ads.loader;

import android.text.TextUtils;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listener.
 */
public final class AdArrayResponseListener implements Response.Listener<String> {

  public final AdsLoadCallback callback;

  public AdArrayResponseListener(final AdsLoadCallback callback) {
    this.callback = callback;
  }

  @Override public void onResponse(String adListString) {
    ArrayList<Ad> list = null;
    if (!TextUtils.isEmpty(adListString)) {

      try {
        JSONArray adArray = new JSONArray(adListString);
        // NEW LIST HERE
        list = new ArrayList<>();
        for (int i = 0; i < adArray.length(); i++) {
          list.add(new Ad(adArray.getJSONObject(i)));
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // An element that is not a JSON object discards the whole partial list, so the callback
        // gets null instead of some of the ads; "[]" still yields an empty, non-null list.
        list = null;
      }
    }

    if (callback != null) {
      callback.onAdsLoaded(list);
    }
  }
}
