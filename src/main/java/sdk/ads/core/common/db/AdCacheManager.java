/*
 * Keeps records of cached ads in the ad_cache table of the SDK's SQLite database: existence checks
 * by id, inserts, single deletes and a purge of rows older than 24 hours. One instance is created
 * lazily from the first Context passed, and every method is synchronized on it, so database calls
 * from different threads run one at a time.
 */
package sdk.ads.core.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.db.ContextUtil;
import sdk.ads.core.foundation.entity.AdRecord;

/**
 * The records of cached ads (table ad_cache of the SDK database).
 */
public class AdCacheManager {

    private static AdCacheManager instance;

    public final ContextUtil helper;

    private AdCacheManager(Context context) {
        helper = ContextUtil.getInstance(context);
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager(context);
        }
        return instance;
    }

    /**
     * True when at least one row has the id; the cursor is closed in finally even if counting
     * throws.
     */
    public synchronized boolean contains(String id) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT id FROM ad_cache WHERE id = ?", new String[]{id});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void removeAd(String id) {
        helper.getWritableDatabase().delete("ad_cache", "id = ?", new String[]{id});
    }

    public synchronized void insert(AdRecord record) {
        ContentValues values = new ContentValues();
        values.put("id", record.id);
        values.put("request_id", record.requestId);
        values.put("unit_id", record.unitId);
        values.put("count", record.count);
        values.put("status", record.status);
        values.put("time", record.timestamp);
        helper.getWritableDatabase().insert("ad_cache", null, values);
    }

    /** Drops the records older than a day. */
    public synchronized void refresh() {
        // The cutoff is now minus 86,400,000 ms, passed as a string argument; rows with an earlier
        // time are deleted, so records must store epoch milliseconds in time.
        helper.getWritableDatabase().delete("ad_cache", "time < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)});
    }
}
