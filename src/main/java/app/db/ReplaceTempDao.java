/*
 * Wraps the shared helper to hand out readable and writable handles on the database that holds
 * c_replace_temp.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Access to the table of cached config JSON (c_replace_temp).
 */
public class ReplaceTempDao {

    public static ReplaceTempDao instance;

    public final ContextUtil helper;

    public ReplaceTempDao(ContextUtil helper) {
        this.helper = helper;
    }

    /**
     * Opening the database on first use creates its tables through ContextUtil.onCreate.
     */
    public SQLiteDatabase getWriteDatabase() {
        return helper.getWritableDatabase();
    }

    public SQLiteDatabase getReadDatabase() {
        return helper.getReadableDatabase();
    }
}
