package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryStore {
	
	public SQLiteDatabase database;
	public SQLiteOpenHelper helper;
	
	/**
	 * Column order matches the table created in DatabaseHelper.
	 */
	public static final String[] columns = {
			"hisId", "txtResult", "edtResult", "hisDate"
	};
	
	public HistoryStore(Context context) {
		helper = new DatabaseHelper(context);
	}
	
	public void open() {
		// Must be called before database is used; until then it is null.
		database = helper.getWritableDatabase();
	}
}
