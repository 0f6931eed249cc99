/*
 * Reads and deletes calculator history rows through DatabaseHelper. open must be called before
 * getAllHistory or deleteHistory because both use the database field, and close releases the
 * helper.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {
	
	public SQLiteDatabase database;
	public SQLiteOpenHelper helper;
	
	/**
	 * The order matters because getAllHistory reads these columns by index 0 to 3.
	 */
	public static final String[] columns = {
			"hisId", "txtResult", "edtResult", "hisDate"
	};
	
	public HistoryStore(Context context) {
		helper = new DatabaseHelper(context);
	}
	
	public void open() {
		database = helper.getWritableDatabase();
	}

	/**
	 * All rows, newest first (the largest hisId is the last one saved).
	 */
	public List<HistoryRecord> getAllHistory() {
		List<HistoryRecord> records = new ArrayList<>();
		Cursor cursor = database.query("history", columns, null, null, null, null, "hisId DESC");
		while (cursor.moveToNext()) {
			HistoryRecord record = new HistoryRecord();
			record.historyId = cursor.getLong(0);
			record.resultText = cursor.getString(1);
			// edtResult fills inputText and txtResult fills resultText.
			record.inputText = cursor.getString(2);
			record.historyDate = cursor.getString(3);
			records.add(record);
		}
		cursor.close();
		return records;
	}
	
	public void deleteHistory(long historyId) {
		// Deleting an id that has no row changes nothing.
		database.delete("history", "hisId = ?", new String[]{String.valueOf(historyId)});
	}
	
	public void close() {
		helper.close();
	}
}
