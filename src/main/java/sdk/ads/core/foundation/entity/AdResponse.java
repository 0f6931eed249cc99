package sdk.ads.core.foundation.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ads.core2.AdLoadResponse;
import h.g.a.common.model.AdInfo;

/**
 * The data of an ad server answer: its campaigns ("ads") and, for native requests, the same ads
 * as one load response.
 */
public class AdResponse {
    public String requestId;
    /**
     * offers is initialized from this field, so both name one list; assigning a new list to ads
     * later leaves offers on the old one.
     */
    public List<AdInfo> ads = new ArrayList<>();
    public List<AdLoadResponse> nativeAds = new ArrayList<>();
    /** The campaigns of an offer response (the same list as ads). */
    public List<AdInfo> offers = ads;
    public String unitId;
    public String errorMessage;

    public String getRequestId() {
        return requestId;
    }

    /** An offer response of a slot: as parse, with the campaigns as its offers. */
    public static AdResponse parse(JSONObject data, String slotId) {
        AdResponse response = parse(data);
        if (response != null) {
            response.unitId = slotId;
            // offers and ads are one list, so this tests for no campaigns; a missing "msg" gives
            // "".
            if (response.offers.isEmpty()) {
                response.errorMessage = data.optString("msg");
            }
        }
        return response;
    }

    /** The data object of a response: {"request_id", "ads": [campaign, ...]}; null without data. */
    public static AdResponse parse(JSONObject data) {
        if (data == null) {
            return null;
        }
        AdResponse response = new AdResponse();
        // optString gives "" when the key is absent, never null.
        response.requestId = data.optString("request_id");
        JSONArray ads = data.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            // Entries that are not objects are skipped.
            if (ad != null) {
                AdInfo info = AdInfo.parse(ad);
                info.requestId = response.requestId;
                response.ads.add(info);
            }
        }
        if (response.ads.size() > 0) {
            // One load response for the whole answer, not one per campaign, and none when no
            // campaign was parsed.
            AdLoadResponse loaded = new AdLoadResponse();
            loaded.requestId = response.requestId;
            loaded.message = data.optString("msg");
            response.nativeAds.add(loaded);
        }
        return response;
    }

    /** Version 5 data carries its campaigns under "campaigns" and its id as "rid". */
    public static AdResponse parseV5(JSONObject data) {
        if (data == null) {
            return null;
        }
        try {
            // A copy, so data itself is left unchanged.
            JSONObject plain = new JSONObject(data.toString());
            // Without "campaigns" this puts null, which removes "ads", so the result has no
            // campaigns.
            plain.put("ads", data.optJSONArray("campaigns"));
            plain.put("request_id", data.optString("rid"));
            return parse(plain);
        } catch (Exception e) {
            // Null here means the copy failed; it means the same for missing data.
            return null;
        }
    }
}
