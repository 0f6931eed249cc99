/*
 * Builds a GET request for one placement's ads and routes the parsed answer back to an
 * AdRequestStatus. prepare must run first to fix the context, ids and placement. load then adds
 * query parameters to the configured server address, queues a JSON request, and converts each
 * parsed campaign into the ads.core2 AdInfo model before reporting it as that source's result.
 * Failures go to the same status, so its source queue decides whether another source is tried.
 */
package sdk.ads.core.load.registry;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import ad.response.ResponseHandler;
import ads.core2.AdInfo;
import ads.core2.AdLoadResponse;
import app.request.JsonObjectRequest;
import app.request.RequestQueue;
import app.request.header.AdCacheItem;
import com.adkit.sdk.base.app.AdSdk;
import h.g.a.setting.AdStore;
import sdk.ads.core.foundation.entity.AdResponse;

/**
 * Asks the ad server (AdStore.adServerUrl) for the ads of one placement; a null app id or key is
 * the SDK's (AdSdk).
 */
public class AdLoadRequest {
    public Context context;
    public String appId;
    public String appKey;
    public String placementId;

    /**
     * Must be called before load, which reads context, appId and placementId; appKey is stored but
     * load does not send it.
     */
    public void prepare(Context context, String appId, String appKey, String placementId) {
        this.context = context;
        this.appId = appId != null ? appId : AdSdk.getInstance().getAppId();
        this.appKey = appKey != null ? appKey : AdSdk.getInstance().getAppKey();
        this.placementId = placementId;
    }

    public void load(final AdRequestStatus status, final int source, int adCount) {
        // An empty app id is sent when neither the argument nor the SDK gives one; e.g. placement
        // "p1", count 3 and source 1 add placement_id=p1&ad_num=3&ad_source=1.
        String url = Uri.parse(AdStore.getInstance().adServerUrl).buildUpon()
                .appendQueryParameter("app_id", appId == null ? "" : appId)
                .appendQueryParameter("placement_id", placementId)
                .appendQueryParameter("ad_num", String.valueOf(adCount))
                .appendQueryParameter("ad_source", String.valueOf(source)).build().toString();
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void onAdsParsed(List<AdCacheItem> headers, AdResponse response) {
                // Each campaign becomes one ad in the same order, and an empty campaign list still
                // reaches onSourceLoaded, which lets the status move to its next source.
                List<AdInfo> ads = new ArrayList<>();
                for (h.g.a.common.model.AdInfo campaign : response.ads) {
                    AdInfo ad = new AdInfo();
                    ad.adId = campaign.id;
                    ad.setTitle(campaign.title);
                    ad.setDescription(campaign.description);
                    ad.setIconUrl(campaign.iconUrl);
                    ad.setImageUrl(campaign.imageUrl);
                    ad.setCtaText(campaign.ctaText);
                    ad.clickUrl = campaign.clickUrl;
                    ad.trackingUrls = campaign.trackingUrls;
                    ads.add(ad);
                }
                status.onSourceLoaded(source, ads);
            }

            @Override
            public void onNativeAdsParsed(List<AdLoadResponse> response) {
                // Native load responses skip the status's source handling and go straight to its
                // callback.
                status.callback.onAdsLoaded(response);
            }

            @Override
            public void onFailure(int code, String message) {
                // An empty message is replaced using the code, e.g. code 500 gives "load failed:
                // 500".
                status.onSourceFailed(source, TextUtils.isEmpty(message) ? "load failed: " + code : message);
            }
        };
        handler.placement = placementId;
        // Method 0 is passed with no request body, and a new queue is made for every load.
        new RequestQueue(context).add(new JsonObjectRequest(0, url, null, handler));
    }
}
