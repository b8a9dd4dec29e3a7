/*
 * Opens a bundled SQLite file of quotes and queries its quote table by day and month. createDB
 * copies the "quote_db" asset over the app's database file. Each query method opens a readable
 * database, runs SQL built from its arguments and closes the database before returning, logging
 * errors and showing them as a toast instead of throwing.
 */
package self.motivation.quote.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataAdapter extends SQLiteOpenHelper {
	private static String db_name = "quote_db";
	private static int db_version = 1;
	private SQLiteDatabase db;
	private final Context con;
	private String db_path;

	public DataAdapter(Context con) {
		super(con, db_name, null, db_version);
		this.con = con;
		// Removing the name from the full path leaves the directory with its trailing separator:
		// ".../databases/quote_db" becomes ".../databases/".
		db_path = con.getDatabasePath(db_name).toString().replace(db_name, "");
	}

	public void createDB() throws IOException {
		// Opening first makes the helper create the databases directory and file, so copyDB has
		// somewhere to write; the asset overwrites it on every call.
		this.getReadableDatabase();
		this.copyDB();
		Log.d("Database", "copy databse");
	}

	private boolean checkDB() {
		SQLiteDatabase checkdb = null;
		try {
			String path = db_path + db_name;
			checkdb = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
		}

		if (checkdb != null)
			checkdb.close();
		// True only when the file opens read-write; the swallowed exception makes a missing file
		// yield false.
		return checkdb != null;
	}

	private void copyDB() throws IOException {
		InputStream input = con.getAssets().open(db_name);

		String outputFileName = db_path + db_name;
		OutputStream output = new FileOutputStream(outputFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream; length limits each write to the bytes actually read.
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
		output.flush();
		output.close();
		input.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// onCreate does nothing, so these tables stay dropped; only a higher db_version triggers
		// this.
		db.execSQL("DROP TABLE IF EXISTS var_guj");
		db.execSQL("DROP TABLE IF EXISTS var_eng");
		onCreate(db);
		Log.d("DB Upgrade", "Yes Upgrade");
	}

	/**
	 * c is placed between the two parenthesised conditions and must be an SQL connective. With
	 * date 5, pre_date 28, month 3, pre_month 2 and c "or", rows from 28 Feb through 5 Mar are
	 * selected.
	 */
	public Cursor get_AllList(String lang, int curent_date, int pre_date,
			int curent_month, int pre_month, String c) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db
					.rawQuery("SELECT id,date,month," + lang
							+ " FROM quote where (date <=" + curent_date
							+ " and month=" + curent_month + ") " + c
							+ " (date >=" + pre_date + " and month="
							+ pre_month + ")", null);

			if (cursor != null) {
				cursor.moveToFirst();
				db.close();
				return cursor;
			}

		} catch (Exception ex) {
			db.close();
			Log.d("Error-", ex + "");
			Toast.makeText(con, "Compai-" + ex, Toast.LENGTH_LONG).show();
		}
		if (cursor != null)
			cursor.close();
		db.close();
		return cursor;
	}

	public String getTodayQuote(String lang, int curent_date, int pre_date,
			int curent_month, int pre_month, String c) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		String i = null;
		try {
			cursor = db.rawQuery("SELECT id,date,month," + lang
					+ "  FROM quote where (date <=" + curent_date
					+ " and month=" + curent_month + ") " + c + " (date >="
					+ pre_date + " and month=" + pre_month + ")", null);

			if (cursor != null) {
				// Takes the last matching row, where column 3 is the lang column; with no rows,
				// getString throws and null is returned.
				cursor.moveToLast();
				i = cursor.getString(3);
				cursor.close();
				db.close();
				return i;
			}

		} catch (Exception ex) {
			db.close();
			Log.d("Error-", ex + "");
			Toast.makeText(con, "Compai-" + ex, Toast.LENGTH_LONG).show();
		}
		if (cursor != null)
			cursor.close();
		db.close();
		return i;
	}

	public int getmaxid(int da, int mo) {

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		int i = 0;
		try {
			cursor = db.rawQuery("SELECT id FROM quote WHERE date=" + da
					+ " and month=" + mo, null);

			if (cursor != null) {
				cursor.moveToFirst();
				// If no row matches that day and month, getInt throws and the method returns 0.
				i = cursor.getInt(0);
				cursor.close();
				db.close();
				return i;
			}
		} catch (Exception ex) {
			db.close();
			Log.d("Error-", ex + "");
			Toast.makeText(con, "Compai-" + ex, Toast.LENGTH_LONG).show();
		}
		if (cursor != null)
			cursor.close();
		db.close();
		return i;
	}

}
