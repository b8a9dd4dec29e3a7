/*
 * Uses the same asset-copy pattern as DBHelper, but for the quote_db_category file, and selects
 * quotes across a date window that can span two months. createDB must run before the queries. Each
 * query opens its own readable connection and closes it before returning. On failure it logs,
 * shows a toast and returns a fallback: the cursor, null or 0.
 */
package self.motivation.quote.helper;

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
    private static String db_name = "quote_db_category";
    private static int db_version = 1;
    private final Context con;
    private String db_path;
    private SQLiteDatabase db;

    public DataAdapter(Context context) {
        super(context, db_name, null, db_version);
        con = context;
        // Keeps only the directory part of the database path; checkDB and copyDB append db_name to
        // it again.
        db_path = context.getDatabasePath(db_name).toString().replace(db_name,
                "");

    }

    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * Opening the database first makes sure the target directory and file exist, and then copyDB
     * overwrites that file with the asset.
     */
    public void createDB() throws IOException {

        this.getReadableDatabase();
        this.copyDB();
        Log.d("Database", "copy databse");
    }

    /**
     * Returns true only if the file opens read-write. The handle is closed at once because it
     * serves only as an existence probe.
     */
    private boolean checkDB() {
        SQLiteDatabase check = null;

        try {
            String myPath = db_path + db_name;
            check = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database doesn't exist yet.
        }

        if (check != null) {
            check.close();
        }

        return check != null;
    }

    private void copyDB() throws IOException {

        InputStream InStream = con.getAssets().open(db_name);

        String path = db_path + db_name;
        OutputStream OutStream = new FileOutputStream(path);

        byte[] buffer = new byte[1024];
        int length;

        while ((length = InStream.read(buffer)) > 0) {
            OutStream.write(buffer, 0, length);
        }
        OutStream.flush();
        OutStream.close();
        InStream.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS var_guj");
        db.execSQL("DROP TABLE IF EXISTS var_eng");
        onCreate(db);
        Log.d("DB Upgrade", "Yes Upgrade");
    }

    /**
     * Builds the filter (date <= enddate and month = endmonth) constr (date >= startdate and month
     * = startmonth), with constr inserted raw between the two groups. For example, enddate 5,
     * endmonth 3, startdate 28, startmonth 2 and constr "or" select 28 Feb onward plus 1 to 5 Mar.
     * columns is spliced in after id, date and month.
     */
    public Cursor get_AllList(String columns, int enddate, int startdate,
                              int endmonth, int startmonth, String constr) {
        SQLiteDatabase db_read = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db_read
                    .rawQuery(
                            "SELECT id,date,month," + columns
                                    + " FROM quote where (date <="
                                    + enddate
                                    + " and month=" + endmonth + ") " + constr
                                    + " (date >=" + startdate + " and month=" + startmonth + ")",
                            null);

            // The cursor is returned positioned on its first row; on an empty result moveToFirst
            // just returns false and the cursor is still returned.
            if (cursor != null) {
                cursor.moveToFirst();
                db_read.close();
                return cursor;
            }


        } catch (Exception e) {
            db_read.close();
            Log.d("Error-", "" + e);

            Toast.makeText(con, "Compai-" + e, Toast.LENGTH_LONG).show();

        }
        if (cursor != null) {
            cursor.close();
        }
        db_read.close();
        return cursor;
    }

    /**
     * Runs the same date-window query as get_AllList and returns a string from the last row. It
     * reads index 3, which is the first column named in columns after id, date and month.
     */
    public String getTodayQuote(String columns, int enddate, int startdate,
                                int endmonth, int startmonth, String constr) {
        SQLiteDatabase db_read = getReadableDatabase();
        String todayquote = null;
        Cursor cursor = null;
        try {
            cursor = db_read
                    .rawQuery(
                            "SELECT id,date,month," + columns
                                    + "  FROM quote where (date <="
                                    + enddate
                                    + " and month=" + endmonth + ") " + constr
                                    + " (date >=" + startdate + " and month=" + startmonth + ")",
                            null);

            if (cursor != null) {

                cursor.moveToLast();
                // With no rows, moveToLast fails and getString throws, so the catch shows a toast
                // and null is returned.
                todayquote = cursor.getString(3);
                cursor.close();
                db_read.close();
                return todayquote;
            }


        } catch (Exception e) {
            db_read.close();
            Log.d("Error-", "" + e);

            Toast.makeText(con, "Compai-" + e, Toast.LENGTH_LONG).show();

        }
        if (cursor != null) {
            cursor.close();
        }
        db_read.close();
        return todayquote;
    }

    /**
     * Returns the id of the first row for that day and month. It is 0 when nothing matches,
     * because getInt throws into the catch.
     */
    public int getmaxid(int date, int month) {
        SQLiteDatabase db_read = getReadableDatabase();
        Cursor cursor = null;
        int maxId = 0;
        try {
            cursor = db_read
                    .rawQuery(
                            "SELECT id FROM quote WHERE date=" + date + " and month=" + month,
                            null);

            if (cursor != null) {
                cursor.moveToFirst();
                maxId = cursor.getInt(0);
                cursor.close();
                db_read.close();
                return maxId;
            }


        } catch (Exception e) {
            db_read.close();
            Log.d("Error-", "" + e);

            Toast.makeText(con, "Compai-" + e, Toast.LENGTH_LONG).show();

        }
        if (cursor != null) {
            cursor.close();
        }
        db_read.close();
        return maxId;
    }
}
