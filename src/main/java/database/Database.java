/*
 * Opens a SQLite statistics file at schema version 1 and creates its load_stat table, one row per
 * ad load, when the file is first created.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ad SDK's statistics database, holding the load_stat table.
 */
public class Database extends SQLiteOpenHelper
{
    public Database(final Context context, final String name) {
        // No cursor factory is passed, so the default is used; onUpgrade runs only if this version
        // number is raised above the stored one.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE load_stat (time TEXT, ad_source_id INTEGER, adNum INTEGER, unitId TEXT, fb INTEGER, hb INTEGER, timeout INTEGER, network_type INTEGER)");
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
