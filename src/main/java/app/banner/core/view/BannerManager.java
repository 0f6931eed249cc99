/*
 * Builds a banner request address from the ad server base with app, placement, unit, type and size
 * parameters, queues it, and hands success or failure to the callback via the poster's handler.
 * refreshes keeps one entry per unit: each notifyState cancels it, and only state 3 with a
 * positive interval posts a new one that requests again.
 */
package app.banner.core.view;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.adkit.sdk.base.app.AdSdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.banner.callback.BannerCallback;
import ads.banner.load.BannerResponseHandler;
import ads.banner.task.BannerPoster;
import ads.banner.task.BannerReportTask;
import ads.banner.task.BannerResultTask;
import app.banner.core.model.RequestConfig;
import app.request.JsonObjectRequest;
import app.request.RequestQueue;
import h.g.a.setting.AdStore;
import sdk.ads.core.foundation.entity.AdResponse;

/**
 * Requests banners from the ad server (AdStore.adServerUrl) and refreshes a shown unit.
 */
public final class BannerManager {
    private static final BannerManager INSTANCE = new BannerManager();

    public final BannerPoster poster = new BannerPoster();
    /** The pending refresh of each unit. */
    public final Map<String, Runnable> refreshes = new ConcurrentHashMap<>();

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    public void requestBanner(String placementId, final String unitId, RequestConfig config, final BannerCallback callback) {
        // A null placement becomes an empty placement_id; config is read for its size, so a null
        // config fails here.
        String url = Uri.parse(AdStore.getInstance().adServerUrl).buildUpon()
                .appendQueryParameter("app_id", AdSdk.getInstance().getAppId())
                .appendQueryParameter("placement_id", placementId == null ? "" : placementId)
                .appendQueryParameter("unit_id", unitId)
                .appendQueryParameter("ad_type", "banner")
                .appendQueryParameter("size", config.size).build().toString();
        BannerResponseHandler handler = new BannerResponseHandler() {
            @Override
            public void onAdsLoaded(AdResponse response) {
                // Both tasks go to the same handler in this order, so the result task runs before
                // the report task.
                poster.handler.post(new BannerResultTask(poster, callback, unitId, response));
                poster.handler.post(new BannerReportTask(poster, callback, unitId));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                poster.post(callback, errorMessage, unitId);
            }
        };
        handler.unitId = unitId;
        handler.placement = unitId;
        new RequestQueue(AdSdk.getInstance().context).add(new JsonObjectRequest(0, url, null, handler));
    }

    /**
     * State 3 (shown and interactive) schedules the next request after the refresh interval; any
     * other state cancels it.
     */
    public void notifyState(int state, final String placementId, final String unitId, final RequestConfig config, final BannerCallback callback) {
        // Cancelling first means a repeated call replaces the pending refresh instead of queueing
        // a second one.
        release(unitId);
        // A null config or an interval of 0 or less leaves no refresh; an interval of 30000 would
        // fire after 30 seconds.
        if (state == 3 && config != null && config.interval > 0) {
            Runnable refresh = new Runnable() {
                @Override
                public void run() {
                    // Removing its own entry before requesting means release finds nothing stale
                    // once the refresh has fired.
                    refreshes.remove(unitId);
                    requestBanner(placementId, unitId, config, callback);
                }
            };
            refreshes.put(unitId, refresh);
            poster.handler.postDelayed(refresh, config.interval);
        }
    }

    /**
     * A unit with no pending refresh is left unchanged.
     */
    public void release(String unitId) {
        Runnable refresh = refreshes.remove(unitId);
        if (refresh != null) {
            poster.handler.removeCallbacks(refresh);
        }
    }
}
