/*
 * Keeps the SDK's single SQLite helper for the process and creates its two tables when the
 * database file is first made.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad SDK's database (one per process), and the application context it is opened with.
 */
public class ContextUtil extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ContextUtil instance;

    private ContextUtil(Context context) {
        super(context, "ad_sdk.db", null, 1);
    }

    /**
     * Synchronized so concurrent first calls build only one helper; later calls ignore their
     * context argument and return the first one.
     */
    public static synchronized ContextUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the helper does not hold on to an Activity.
            instance = new ContextUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** The application context of any context. */
    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    /**
     * SQLite calls this only when ad_sdk.db does not exist yet; with version 1 and an empty
     * onUpgrade, the tables are only ever built here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS c_replace_temp (d_key TEXT, d_value TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_cache (id TEXT, request_id TEXT, unit_id TEXT, count INTEGER, status INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
