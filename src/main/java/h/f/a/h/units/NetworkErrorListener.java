/*
 * Receives Volley request failures and reports them to the stored callback with a fixed message
 * rather than the error's details.
 */
package h.f.a.h.units;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NetworkErrorListener implements Response.ErrorListener {
    public final CurrencyHelper.RateListener callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.toString();
        callback.onResponse("Cannot connect to internet");
    }

    public NetworkErrorListener(CurrencyHelper.RateListener callback) {
        this.callback = callback;
    }
}
