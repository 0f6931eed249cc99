/*
 * Opens the Calculator.db SQLite file at schema version 1 and creates its single history table.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public DatabaseHelper(@Nullable Context context) {
		super(context, "Calculator.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String creationQuery = "CREATE TABLE history (hisId INTEGER PRIMARY KEY AUTOINCREMENT, txtResult TEXT, edtResult TEXT, hisDate TEXT )";
		db.execSQL(creationQuery);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int i, int i1) {
		// Any version change drops the table and recreates it, so all stored history is lost on
		// upgrade.
		db.execSQL("DROP TABLE IF EXISTS history");
		String creationQuery = "CREATE TABLE history (hisId INTEGER PRIMARY KEY AUTOINCREMENT, txtResult TEXT, edtResult TEXT, hisDate TEXT )";
		db.execSQL(creationQuery);
	}
}
