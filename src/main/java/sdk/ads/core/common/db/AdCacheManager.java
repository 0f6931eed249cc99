package sdk.ads.core.common.db;

import android.content.Context;
import android.database.Cursor;

import app.db.ContextUtil;

/**
 * The records of cached ads (table ad_cache of the SDK database).
 */
public class AdCacheManager {

    private static AdCacheManager instance;

    public final ContextUtil helper;

    private AdCacheManager(Context context) {
        helper = ContextUtil.getInstance(context);
    }

    public static synchronized AdCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdCacheManager(context);
        }
        return instance;
    }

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
}
