/*
 * Caches one Database helper per key, naming its file ad_stat_<key>.db and opening it with the
 * SDK's context.
 */
package database;

import com.adkit.sdk.base.app.AdSdk;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One statistics database per key, opened on first use.
 */
public class DatabaseManager
{
    private static final ConcurrentHashMap<String, Database> DATABASES = new ConcurrentHashMap<String, Database>();

    /**
     * synchronized makes the get-then-put atomic, so two threads asking for a new key cannot
     * create two helpers.
     */
    public static synchronized Database getInstance(final String key) {
        Database database = DATABASES.get(key);
        if (database == null) {
            database = new Database(AdSdk.getInstance().context, "ad_stat_" + key + ".db");
            DATABASES.put(key, database);
        }
        return database;
    }
}
