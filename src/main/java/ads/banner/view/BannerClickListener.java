/*
 * Handles a click on a banner by recording where the touch landed, folding that data into a copy
 * of the banner's AdInfo and passing the result to banner.reportClick. The touch point is stored
 * in dp in a "cta_click_info" object, then converted back to px for the click URL placeholders and
 * the click query. If the merge fails, the AdInfo held before the failed step is reported.
 */
package ads.banner.view;

import android.text.TextUtils;
import android.view.View;

import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.model.AdInfo;
import h.g.a.common.util.AdTimer;
import app.manager.UrlHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerAd banner;

    public BannerClickListener(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public final void onClick(View view) {
        // Touch coordinates come from the banner in px and are converted to dp for the stored
        // click info.
        float touchX = banner.touchX;
        float touchY = banner.touchY;
        JSONObject clickData = new JSONObject();

        try {
            JSONObject clickInfo = new JSONObject();
            clickInfo.put("click_x", AdTimer.pxToDp(AdSdk.getInstance().context, touchX));
            clickInfo.put("click_y", AdTimer.pxToDp(AdSdk.getInstance().context, touchY));
            clickInfo.put("click_senario", 0);
            clickInfo.put("click_ori", AdSdk.getInstance().context.getResources().getConfiguration().orientation);
            clickInfo.put("click_scale", AdTimer.getScale(AdSdk.getInstance().context));
            clickData.put("cta_click_info", clickInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String clickJson = clickData.toString();
        AdInfo adInfo = banner.ad;
        if(!TextUtils.isEmpty(clickJson) && (!TextUtils.isEmpty(clickJson) || adInfo != null)) {
            // With "notice" present, every top-level key of the click JSON is copied onto the ad's
            // JSON as a string, and the AdInfo is rebuilt from it, keeping unitId from the JSON
            // when it is set.
            if(clickJson.contains("notice")) {
                try {
                    JSONObject adJson = AdInfo.toJson(adInfo);
                    JSONObject extraJson = new JSONObject(clickJson);
                    Iterator keys = extraJson.keys();

                    String current;
                    while(keys.hasNext()) {
                        current = (String)keys.next();
                        adJson.put(current, extraJson.getString(current));
                    }

                    adInfo = AdInfo.fromJson(adJson);
                    current = adJson.optString("unitId");
                    if(!TextUtils.isEmpty(current)) {
                        adInfo.unitId = current;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject adJson = AdInfo.toJson(adInfo);
                    // The ad is round-tripped through JSON to get a separate object; if fromJson
                    // returns null, the original instance is changed in place instead.
                    AdInfo parsed = AdInfo.fromJson(adJson);
                    if(parsed == null) {
                        parsed = adInfo;
                    }

                    if(!TextUtils.isEmpty(clickJson)) {
                        String unitId = adJson.optString("unitId");
                        if(!TextUtils.isEmpty(unitId)) {
                            parsed.unitId = unitId;
                        }

                        JSONObject clickInfo = (new JSONObject(clickJson)).optJSONObject("cta_click_info");
                        String clickX = "-999";
                        String clickY = "-999";
                        if(clickInfo != null) {
                            // Integer.valueOf needs the stored dp text to be a whole number; text
                            // such as "40.5" throws, the catch below swallows it, and adInfo keeps
                            // its earlier value.
                            clickX = String.valueOf(AdTimer.dpToPx(AdSdk.getInstance().context, Integer.valueOf(clickInfo.getString("click_x")).intValue()));
                            clickY = String.valueOf(AdTimer.dpToPx(AdSdk.getInstance().context, Integer.valueOf(clickInfo.getString("click_y")).intValue()));
                        }

                        // Placeholders get px coordinates, or "-999" for both when there is no
                        // click info.
                        parsed.clickUrl = UrlHelper.replaceUrlPlaceholders(parsed.clickUrl, clickX, clickY);
                        String clickQuery = parsed.clickQuery;
                        if(clickInfo != null) {
                            Iterator keys = clickInfo.keys();
                            StringBuilder query = new StringBuilder();

                            while(keys.hasNext()) {
                                // Every pair starts with "&", so the result is like
                                // "base&click_x=120&click_y=40&..." added straight onto the old
                                // query, or the pairs alone without one.
                                query.append("&");
                                String key = (String)keys.next();
                                String value = clickInfo.optString(key);
                                if("click_x".equals(key) || "click_y".equals(key)) {
                                    value = String.valueOf(AdTimer.dpToPx(AdSdk.getInstance().context, Integer.valueOf(value).intValue()));
                                }

                                query.append(key).append("=").append(value);
                            }

                            // substring(1) drops the leading "&" only when there is no prior
                            // query; an empty but non-null query keeps it, giving "&click_x=...".
                            parsed.clickQuery = clickQuery == null ? query.substring(1) : clickQuery + query;
                        }
                    }
                    adInfo = parsed;
                } catch (Throwable ignored) {
                    ;
                }
            }
        }

        banner.reportClick(adInfo);
    }

}
