/*
 * Turns a JSON ad response into subclass callbacks according to responseType: 0 parses ads for
 * onAdsParsed, 1 parses native ads for onNativeAdsParsed, and any other value gets no callback. A
 * successful parse records the load time, calls the subclass, then passes the ad count to
 * saveStat. A non-1 status, an empty result or a network error goes to onFailure instead.
 * setResponseType should be called before the response arrives, since the field defaults to 0.
 */
package ad.response;

import ads.core2.AdLoadResponse;
import sdk.ads.core.foundation.entity.AdResponse;
import app.request.BaseListener;
import app.request.Response;
import app.request.header.AdCacheItem;
import app.request.error.RequestError;
import app.request.network.JsonRequestParams;
import h.f.a.network.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class ResponseHandler extends BaseListener<JSONObject> {
    public String requestId;
    public int responseType;

    public abstract void onAdsParsed(List<AdCacheItem> adCacheItem, AdResponse response);

    public abstract void onNativeAdsParsed(List<AdLoadResponse> response);

    public abstract void onFailure(int code, String message);

    @Override
    public final void onSuccess(Response<JSONObject> response) {
        super.onSuccess(response);
        // A null response or network response ends handling with no callback at all.
        if (response != null) {
            JsonRequestParams networkResponse = response.networkResponse;
            if (networkResponse != null) {
                int num;
                if (this.responseType == 0) {
                    List<AdCacheItem> cacheItems = networkResponse.cacheItems;
                    JSONObject result = response.result;
                    // optInt yields 0 when status is missing, so only an explicit 1 passes;
                    // anything else fails with the server's msg.
                    int status = result.optInt("status");
                    if (1 != status) {
                        onFailure(status, result.optString("msg"));
                        return;
                    }
                    recordLoadTime(System.currentTimeMillis());

                    AdResponse adResponse;
                    // A version of exactly v5 selects parseV5; any other or missing version uses
                    // parse.
                    if ("v5".equals(result.optString("version"))) {
                        adResponse = AdResponse.parseV5(result.optJSONObject("data"));
                    } else {
                        adResponse = AdResponse.parse(result.optJSONObject("data"));
                    }
                    // A null response or empty ad list also fails, passing status, which is 1 at
                    // this point.
                    if (adResponse == null || null == adResponse.ads || adResponse.ads.size() <= 0) {
                        onFailure(status, result.optString("msg"));
                        return;
                    }
                    this.onAdsParsed(cacheItems, adResponse);
                    num = adResponse.ads.size();
                } else {
                    if (this.responseType == 1) {
                        JSONObject result = response.result;
                        int code = result.optInt("status");
                        if (1 != code) {
                            onFailure(code, result.optString("msg"));
                            return;
                        }
                        recordLoadTime(System.currentTimeMillis());

                        AdResponse adResponse;
                        if ("v5".equals(result.optString("version"))) {
                            adResponse = AdResponse.parseV5(result.optJSONObject("data"));
                        } else {
                            adResponse = AdResponse.parse(result.optJSONObject("data"));
                        }
                        // Native responses fail the same way when nativeAds is null or empty.
                        if (adResponse == null || adResponse.nativeAds == null || adResponse.nativeAds.size() <= 0) {
                            onFailure(code, result.optString("msg"));
                            return;
                        }
                        this.onNativeAdsParsed(adResponse.nativeAds);
                        num = adResponse.nativeAds.size();
                    } else {
                        // Other response types return without failure or statistics.
                        return;
                    }
                }

                this.saveStat(num);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(RequestError error) {
        // The error code is reported together with the message that ErrorMessages maps it to.
        int code = error.code;
        onFailure(code, ErrorMessages.getMessage(code));
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setResponseType(int responseType) {
        this.responseType = responseType;
    }
}
