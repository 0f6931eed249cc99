/*
 * Turns a JSON response from a banner ad request into callbacks. A status of 1 with a non-empty ad
 * list leads to onAdsLoaded and a stats update, and every other outcome, including transport
 * errors, ends in onFailure with a code and message. Subclasses supply the two abstract callbacks,
 * and both entry points are final so this routing stays fixed.
 */
package ads.banner.load;

import android.text.TextUtils;

import sdk.ads.core.foundation.entity.AdResponse;
import app.request.BaseListener;
import app.request.Response;
import app.request.header.AdCacheItem;
import app.request.error.RequestError;
import h.f.a.network.ErrorMessages;

import java.util.List;

import org.json.JSONObject;

public abstract class BannerResponseHandler extends BaseListener<JSONObject> {

	/**
	 * Unit id passed to AdResponse.parse; while it is empty the stats load mode is left unchanged.
	 */
	public String unitId = "";

	public abstract void onAdsLoaded(AdResponse response);

	public abstract void onFailure(int errorCode, String errorMessage);

	@Override
	public final void onSuccess(Response<JSONObject> response) {
		super.onSuccess(response);
		List<AdCacheItem> items = response.networkResponse.cacheItems;
		JSONObject result = response.result;
		// optInt yields 0 when "status" is missing, so such a response takes the failure branch
		// with code 0.
		int status = result.optInt("status");
		if (1 == status){
			recordLoadTime(System.currentTimeMillis());
			AdResponse adResponse;
			if ("v5".equals(result.optString("version"))){
				adResponse = AdResponse.parse(result.optJSONObject("data"), unitId);
			}else {
				adResponse = AdResponse.parse(result.optJSONObject("data"), unitId);
			}
			if (adResponse != null && adResponse.ads != null && adResponse.ads.size() > 0){
				onAdsLoaded(adResponse);
				if (!TextUtils.isEmpty(unitId) && stats != null && stats.config != null){
					stats.config.loadMode = 1;
				}
				saveStat(adResponse.ads.size());
			}else {
				String message = adResponse==null?null:adResponse.errorMessage;
				// The parser's own error message wins; when it is null or empty the server's "msg"
				// field is reported instead, still with status 1 as the code.
				onFailure(status, TextUtils.isEmpty(message) ? result.optString("msg") : message);
			}
		}else {

			onFailure(status, result.optString("msg"));
		}
	}

	@Override
	public final void onError(RequestError error) {
		int code = error.code;
		onFailure(code, ErrorMessages.getMessage(code));
	}
}
