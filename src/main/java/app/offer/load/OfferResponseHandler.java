/*
 * Turns a JSON request result into offers or an error for subclasses. For status 1 onSuccess
 * records the load time and parses the "data" object with slotId into an AdResponse. If that
 * response has at least one offer, it goes to handleOffers with the network cache items, and the
 * offer count is then saved. Otherwise, and for any other status, handleError gets a message.
 * Request failures reach handleError through onError with a message looked up by error code.
 */
package app.offer.load;

import android.text.TextUtils;

import sdk.ads.core.foundation.entity.AdResponse;
import app.request.BaseListener;
import app.request.header.AdCacheItem;
import app.request.error.RequestError;
import app.request.Response;
import h.f.a.network.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class OfferResponseHandler extends BaseListener<JSONObject> {
    /**
     * Passed to AdResponse.parse for each successful response, so set it before the request
     * completes.
     */
    public String slotId;

    public abstract void handleOffers(List<AdCacheItem> cacheItems, AdResponse response);

    public abstract void handleError(int status, String error);

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(Response<JSONObject> response) {
        super.onSuccess(response);
        // With no response or network response, neither handleOffers nor handleError is called.
        if (response != null && response.networkResponse != null) {
            final List<AdCacheItem> cacheItems = response.networkResponse.cacheItems;

            final JSONObject json = response.result;
            // A missing "status" reads as 0, which takes the error branch.
            final int status = json.optInt("status");
            if (1 == status) {
                recordLoadTime(System.currentTimeMillis());
                AdResponse messages;
                if ("v5".equals(json.optString("version"))) {
                    messages = AdResponse.parse(json.optJSONObject("data"), slotId);
                } else {
                    messages = AdResponse.parse(json.optJSONObject("data"), slotId);
                }
                if (messages != null && messages.offers != null && messages.offers.size() > 0) {
                    handleOffers(cacheItems, messages);
                    // The count is saved only after handleOffers returns; an exception thrown
                    // there skips it.
                    saveStat(messages.offers.size());
                } else {
                    // Prefers the parser's error message and falls back to the JSON "msg" field
                    // when it is null or empty.
                    String errorMessage = messages != null ? messages.errorMessage : null;
                    handleError(status, TextUtils.isEmpty(errorMessage) ? json.optString("msg") : errorMessage);
                }

            } else {
                handleError(status, json.optString("msg"));
            }
        }
    }

    @Override
    public final void onError(RequestError error) {
        // Passes the request error code as the status, so a code of -1 also sets the loader's
        // failure time.
        handleError(error.code, ErrorMessages.getMessage(error.code));
    }
}
