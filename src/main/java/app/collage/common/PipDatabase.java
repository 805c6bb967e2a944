/*
 * SQLite store of the PIP frame catalogue. DownloadTask in PipImageAdapter writes downloaded file
 * paths into it by pipId, and the screens read PIP objects back from it through the query helpers,
 * always sorted by pipId. It keeps one writable connection open from construction on.
 */
package app.collage.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;

import java.util.ArrayList;

/**
 * The PIP frame table pipInfo: one row per frame with its id, image count, type, layout name,
 * thumbnail and frame file paths, and whether it is downloaded (1) or not (0). db is open from the
 * constructor until close().
 */
public class PipDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "pip.db";
    public static final String TABLE = "pipInfo";

    public SQLiteDatabase db;

    public PipDatabase(Context context) {
        // Schema version 1 with a null cursor factory; onUpgrade is empty, so a higher version
        // would keep the old table as it is.
        super(context, DATABASE_NAME, null, 1);
        // Opening here runs onCreate on first use, so the table exists before any update or query.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pipId INTEGER,"
                + " noOfImg INTEGER, pipType INTEGER, pipLayout TEXT, pipThumb TEXT, pipImage TEXT,"
                + " downloaded INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /** Records the frame image file of frame pipId. */
    public void updateFramePath(int pipId, String path) {
        ContentValues values = new ContentValues();
        values.put("pipImage", path);
        // Every row with this pipId is updated; when none match, nothing changes and no row is
        // inserted.
        db.update(TABLE, values, "pipId = ?", new String[]{String.valueOf(pipId)});
    }

    /** Records the thumbnail file of frame pipId. */
    public void updateThumbPath(int pipId, String path) {
        ContentValues values = new ContentValues();
        values.put("pipThumb", path);
        db.update(TABLE, values, "pipId = ?", new String[]{String.valueOf(pipId)});
    }

    /** Every frame, in pipId order. */
    public ArrayList<PIP> loadPips() {
        return query(null, null);
    }

    /** The downloaded frames for noOfImg photos, in pipId order. */
    public ArrayList<PIP> loadPips(int noOfImg) {
        // Only rows whose downloaded value is 1 come back, so frames not yet downloaded are left
        // out even when their image count matches.
        return query("noOfImg = ? AND downloaded = 1", new String[]{String.valueOf(noOfImg)});
    }

    /** The frame whose layout name is layout, or null. */
    public PIP findPip(String layout) {
        ArrayList<PIP> pips = query("pipLayout = ?", new String[]{layout});
        // With duplicate layout names the lowest pipId wins, because query sorts by pipId.
        return pips.isEmpty() ? null : pips.get(0);
    }

    private ArrayList<PIP> query(String selection, String[] selectionArgs) {
        ArrayList<PIP> pips = new ArrayList<>();
        // A null column list reads every column, and sorting by pipId gives all three loaders a
        // stable order.
        Cursor cursor = db.query(TABLE, null, selection, selectionArgs, null, null, "pipId");
        try {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the row maps to PIP whatever the column order;
                // downloaded becomes true only for the value 1.
                pips.add(new PIP(cursor.getInt(cursor.getColumnIndex("pipId")),
                        cursor.getInt(cursor.getColumnIndex("noOfImg")),
                        cursor.getInt(cursor.getColumnIndex("pipType")),
                        cursor.getString(cursor.getColumnIndex("pipLayout")),
                        cursor.getString(cursor.getColumnIndex("pipThumb")),
                        cursor.getString(cursor.getColumnIndex("pipImage")),
                        cursor.getInt(cursor.getColumnIndex("downloaded")) == 1));
            }
        } finally {
            // The cursor is closed in finally, so a failure while reading a row cannot leak it.
            cursor.close();
        }
        return pips;
    }
}
