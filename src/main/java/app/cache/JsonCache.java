/*
 * Keeps JSON objects by string key in two levels: a MemoryCache of capacity 1000 in front of the
 * SQLite table c_replace_temp, whose rows hold d_key, d_value as JSON text and a time in
 * milliseconds. The one instance is built through InstanceHolder. Building it makes sure the
 * shared ReplaceTempDao exists, deletes rows older than a week, and copies every remaining row
 * into memory. getJson reads memory first and then the table, and keeps any database hit in
 * memory. putAll always fills memory and, when asked, also inserts or updates each key in the
 * table with a fresh timestamp.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.db.ContextUtil;
import app.db.DaoLock;
import app.db.ReplaceTempDao;
import com.adkit.sdk.base.app.AdSdk;
import app.util.cache.MemoryCache;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Json配置缓存
 */
public final class JsonCache {
    /**
     * 内存缓存
     */
    public MemoryCache memoryCache = new MemoryCache(1000);
    /**
     * 存储逻辑
     */
    public ReplaceTempDao store;

    /**
     * Runs once, on first access to InstanceHolder.INSTANCE, and does its database cleanup and
     * full table load on that caller's thread; the database helper is built from AdSdk's context.
     */
    private JsonCache() {
        ContextUtil helper = ContextUtil.getInstance(AdSdk.getInstance().context);
        // Creates the shared dao at most once: the field is checked again under the DaoLock
        // monitor, so two threads that both saw null cannot each build one.
        if (ReplaceTempDao.instance == null) {
            synchronized (DaoLock.class) {
                if (ReplaceTempDao.instance == null) {
                    ReplaceTempDao.instance = new ReplaceTempDao(helper);
                }
            }
        }
        ReplaceTempDao dao = ReplaceTempDao.instance;
        store = dao;
        // 清除7天前的过期数据
        long expireTime = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS;
        try {
            if (dao.getWriteDatabase() != null) {
                dao.getWriteDatabase().delete("c_replace_temp", "time<?", new String[]{String.valueOf(expireTime)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // db磁盘缓存
        SQLiteDatabase database = dao.getReadDatabase();
        // Stays null when the table is empty, and putAll returns at once on null; the false flag
        // makes putAll fill only memory, so loaded rows are not written back with new timestamps.
        JSONObject stored = null;
        Cursor cursor = database.rawQuery("SELECT * FROM c_replace_temp", null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                stored = new JSONObject();
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex("d_key"));
                    String value = cursor.getString(cursor.getColumnIndex("d_value"));
                    // Each stored value is parsed as a JSONObject; a row that fails to parse ends
                    // the loop through the Throwable catch, and rows parsed before it are still
                    // loaded.
                    stored.put(key, new JSONObject(value));
                }
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 载入内存缓存
        putAll(stored, false);
    }

    /**
     * Returns the memory entry when present; an empty or null key otherwise gives null without
     * touching the database.
     */
    public JSONObject getJson(String key) {
        JSONObject result = memoryCache.get(key);
        if (result != null) {
            return result;
        }

        if (!TextUtils.isEmpty(key)) {
            Cursor cursor = store.getReadDatabase().rawQuery("SELECT * FROM c_replace_temp WHERE d_key = ?", new String[]{key});
            try {
                // If several rows share the key, the last one read wins; if a row's text fails to
                // parse, the empty object made first is what gets returned and cached.
                if (cursor != null && cursor.getCount() > 0) {
                    result = new JSONObject();
                    while (cursor.moveToNext()) {
                        String value = cursor.getString(cursor.getColumnIndex("d_value"));
                        result = new JSONObject(value);
                    }
                } else if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable e) {
                e.getMessage();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // 添加到内存缓存
        if (result != null) {
            // A database hit is copied into memory so the next lookup for this key is served
            // without a query.
            memoryCache.put(key, result);
        }
        return result;
    }


    /**
     * A null argument does nothing; every key goes to memory, and with isDBCache true each key is
     * also written to the table one row per key.
     */
    public void putAll(JSONObject result, boolean isDBCache) {
        if (result == null) {
            return;
        }
        Iterator<String> keys = result.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Null when the entry is not a JSON object; its toString call then throws inside the
            // try, so that key is printed and skipped for the database.
            JSONObject value = result.optJSONObject(key);
            // 添加到内存缓存
            memoryCache.put(key, value);
            if (isDBCache) {
                try {
                    // Without a writable database the key stays in memory only and the loop moves
                    // on to the next key.
                    if (store.getWriteDatabase() == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("d_key", key);
                    values.put("d_value", value.toString());
                    // The timestamp is refreshed on every write, so rewriting a key restarts its
                    // seven-day lifetime in the constructor's cleanup.
                    values.put("time", Long.valueOf(System.currentTimeMillis()));
                    Cursor cursor = store.getReadDatabase().rawQuery("SELECT d_value FROM c_replace_temp WHERE d_key=?", new String[]{key});
                    boolean exists;
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.close();
                        exists = true;
                    } else {
                        if (cursor != null) {
                            cursor.close();
                        }
                        exists = false;
                    }
                    // Inserts a new row when no row has this d_key, otherwise updates the existing
                    // row in place.
                    if (!exists) {
                        store.getWriteDatabase().insert("c_replace_temp", null, values);
                        continue;
                    }
                    store.getWriteDatabase().update("c_replace_temp", values, "d_key = ?", new String[]{key});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static final class InstanceHolder {
        public static JsonCache INSTANCE = new JsonCache();
    }

}
