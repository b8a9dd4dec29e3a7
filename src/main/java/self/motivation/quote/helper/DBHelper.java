/*
 * Opens a prebuilt SQLite file shipped in the app assets as quote_db and reads quotes from its
 * quote table. Callers run createDB to copy the asset over the app's database file before
 * querying. Each query method opens its own readable connection and closes it before returning. On
 * failure it logs the error and shows a toast instead of throwing.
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

public class DBHelper extends SQLiteOpenHelper {
    private static String db_name = "quote_db";
    private static int db_version = 1;
    private final Context con;
    private String db_path;
    private SQLiteDatabase db;

    public DBHelper(Context context) {
        super(context, db_name, null, db_version);
        con = context;
        // Removes the file name from the full database path to keep only the directory, so
        // ".../databases/quote_db" becomes ".../databases/". checkDB and copyDB append the name
        // again.
        db_path = context.getDatabasePath(db_name).toString().replace(db_name,
                "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * getReadableDatabase runs first so the database directory and file exist before copyDB writes
     * the asset bytes over that file.
     */
    public void createDB() throws IOException {

        this.getReadableDatabase();
        this.copyDB();
        Log.d("Database", "copy databse");
    }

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

        // Copies in 1 KB chunks and stops when read no longer returns a positive count, which is
        // -1 at end of stream.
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
        // onCreate creates nothing, so after this step the only tables left are those other than
        // var_guj and var_eng.
        onCreate(db);
        Log.d("DB Upgrade", "Yes Upgrade");
    }

    /**
     * l_id is spliced in as a column name, so the result columns are id, date, month, that column
     * and day. Rows are filtered by category and ordered by id, and the cursor comes back on its
     * first row.
     */
    public Cursor get_categorydatabyid(String l_id, int categoryid) {
        SQLiteDatabase db_read = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db_read
                    .rawQuery(
                            "SELECT id,date,month," + l_id + ",day FROM quote where category_id=" + categoryid + " ORDER BY id",
                            null);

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
     * Returns the id of the first row matching the given day and month. If nothing matches, getInt
     * throws, the catch shows a toast, and the method returns 0.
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
