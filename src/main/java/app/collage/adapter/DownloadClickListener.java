package app.collage.adapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.collage.util.CollageUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final PipDownloadRequest owner;

    public DownloadClickListener(PipDownloadRequest owner) {
        this.owner = owner;
    }

    /**
     * Marks the item downloaded in memory first so the list redraws at once, then stores the flag
     * in pipInfo. After a failed download Done only closes the dialog, and the frame stays to be
     * downloaded.
     */
    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(owner.owner.dialog);

        if (!owner.owner.downloadTask.failed) {
            owner.owner.pips.get(owner.position).setDownloaded(true);
            owner.owner.notifyDataSetChanged();

            // mark the template as downloaded in the local database
            SQLiteOpenHelper frameCache = owner.owner.frameCache;
            int id = owner.pip.getId();
            SQLiteDatabase writableDatabase = frameCache.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("downloaded", true);
            // The id is bound as a string argument; e.g. id 7 updates the row whose _id is 7.
            writableDatabase.update("pipInfo", values, "_id = ?", new String[]{"" + id});
        }
        owner.owner.blurLayout.setVisibility(View.INVISIBLE);
    }
}
