/*
 * Handles a Volley JSON response by taking its "quotes" object, storing it as a string under the
 * "currency_rate_list" preference, and then invoking the callback.
 */
package h.f.a.h.units;

import app.ads.AppPreferences;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyRateListener implements Response.Listener<JSONObject> {
    public final CurrencyHelper.RateListener callback;

    @Override
    public final void onResponse(JSONObject response) {
        JSONObject allRateJSON = null;
        try {
            allRateJSON = response.getJSONObject("quotes");
            // apply() writes the preference asynchronously. A response without "quotes" throws
            // JSONException before this line, so nothing is stored and the callback is not
            // invoked.
            AppPreferences.INSTANCE.preferences.edit().putString("currency_rate_list", allRateJSON.toString()).apply();

            callback.onError();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CurrencyRateListener(CurrencyHelper.RateListener callback) {
        this.callback = callback;
    }
}
