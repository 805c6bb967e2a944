/*
 * Download button handler for the sticker dialog. With a network connection it calls
 * StickerDownloadActivity.restartDownloadFlow for the owning activity. Otherwise it only shows a
 * short toast asking the user to check the connection, and nothing starts.
 */
package app.collage.editor.handlers;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.StickerDownloadActivity;

public class DownloadClickListener implements View.OnClickListener {
    public final StickerItemClickListener holder;

    public DownloadClickListener(StickerItemClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        if (CommonUtils.isNetworkAvailable(holder.adapter.activity.activity)) {
            StickerDownloadActivity.restartDownloadFlow(holder.adapter.activity);
        } else {
            Toast.makeText(holder.adapter.activity.getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
