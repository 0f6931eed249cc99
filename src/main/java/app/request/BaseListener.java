/*
 * Default ResponseListener that records request timing and outcome for ad statistics. onStart
 * stamps the start time, recordLoadTime turns it into an AdConfig wrapped in a BannerHolder, and
 * saveStat writes that config as a row in the load_stat table. onSuccess logs the response status
 * under a key built from the SDK prefix, ad type, placement and index. The remaining callbacks are
 * empty, so subclasses override only what they need.
 */
package app.request;

import android.content.ContentValues;
import android.text.TextUtils;

import app.report.BannerHolder;
import app.request.util.Stats;
import com.adkit.sdk.base.app.AdSdk;
import database.Database;
import database.DatabaseManager;
import entity.AdConfig;

import org.json.JSONObject;

public class BaseListener<T> implements ResponseListener<T>
{
    public String placement;
    public String adType;
    public int index;
    public BannerHolder stats;
    public long startTime;

    public BaseListener() {
        this.placement = "";
        this.adType = "";
        this.index = 0;
        this.stats = null;
    }

    public void onStart() {
        this.startTime = System.currentTimeMillis();
    }

    public void onProgress(final long total, final long done) {
    }

    public void onFinish() {
    }

    public void onError(final app.request.error.RequestError requestError) {
    }

    /**
     * The key is prefix_adType_placement_index, e.g. prefix "k", adType "banner", placement "home"
     * and index 2 give "k_banner_home_2". A JSONObject result is recorded directly and a String
     * result is parsed first. A string that is not JSON throws, the catch swallows it and nothing
     * is recorded. Other result types record nothing.
     */
    public void onSuccess(final Response<T> response) {
        try {
            final String string = AdSdk.getInstance().getKeyPrefix() + "_" + this.adType + "_" + this.placement + "_" + this.index;
            if (response.result instanceof JSONObject) {
                Stats.Holder.INSTANCE.record(string, ((JSONObject)response.result).optInt("status"), ((JSONObject)response.result).toString(), System.currentTimeMillis());
            }
            if (response.result instanceof String) {
                final JSONObject jsonObject = new JSONObject((String)response.result);
                Stats.Holder.INSTANCE.record(string, jsonObject.optInt("status"), (String)response.result, System.currentTimeMillis());
            }
        }
        catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Does nothing until stats is set, for example by recordLoadTime. The insert is skipped when
     * the config is null or no writable database is returned. Locking the database object keeps
     * inserts on the same instance from interleaving.
     */
    public final void saveStat(final int adNum) {
        if (this.stats == null) {
            return;
        }
        if (this.stats.config != null) {
            this.stats.config.adNum = adNum;
        }
        if (this.stats.config != null) {
            final Database database = DatabaseManager.getInstance(this.stats.key);
            final AdConfig config = this.stats.config;
            synchronized (database) {
                if (database.getWritableDatabase() != null) {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("time", config.time);
                    contentValues.put("ad_source_id", config.adSourceId);
                    contentValues.put("adNum", config.adNum);
                    contentValues.put("unitId", config.unitId);
                    contentValues.put("fb", config.fb);
                    contentValues.put("hb", config.hb);
                    contentValues.put("timeout", config.timeout);
                    contentValues.put("network_type", config.networkType);
                    database.getWritableDatabase().insert("load_stat", null, contentValues);
                }
            }
        }
    }

    /**
     * Load time is now minus startTime, so onStart must run first; for example, 1500 - 1000 is
     * stored as "500".
     */
    public final void recordLoadTime(final long now) {
        final long loadTime = now - this.startTime;
        final AdConfig adConfig = new AdConfig();
        this.stats = new BannerHolder(adConfig);
        if (adConfig != null) {
            adConfig.unitId = this.placement;
        }
        if (adConfig != null) {
            adConfig.adSourceId = 1;
        }
        final String string = "" + loadTime;
        if (!TextUtils.isEmpty(string)) {
            this.stats.config.time = string;
        }
    }
}
