package app.collage.adapter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.collage.editor.handlers.CollageUtils;

public class DownloadClickListener implements View.OnClickListener {
    public final PipDownloadRequest owner;

    public DownloadClickListener(PipDownloadRequest owner) {
        this.owner = owner;
    }

    /**
     * Marks the item downloaded in memory first so the list redraws at once, then stores the flag
     * in pipInfo.
     */
    @Override
    public void onClick(View view) {
        CollageUtils.showDialog(owner.adapter.progressDialog);

        owner.adapter.pips.get(owner.position).setDownloaded(true);
        owner.adapter.notifyDataSetChanged();

        // mark the template as downloaded in the local database
        SQLiteOpenHelper frameCache = owner.adapter.frameCache;
        int id = owner.pip.getId();
        SQLiteDatabase writableDatabase = frameCache.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("downloaded", true);
        // The id is bound as a string argument; e.g. id 7 updates the row whose _id is 7.
        writableDatabase.update("pipInfo", values, "_id = ?", new String[]{"" + id});
        owner.adapter.blurLayout.setVisibility(View.INVISIBLE);
    }
}
