/*
 * Cancel button handler for the sticker download dialog. If the owning activity has a download
 * task, it calls cancel(true) on it and clears its showsDialog flag. Any exception is printed and
 * passed to ErrorLogger.
 */
package app.collage.editor.handlers;

import android.view.View;

import com.errors.report.ErrorLogger;

public class CancelDownloadListener implements View.OnClickListener {
    public final StickerItemClickListener holder;

    public void onClick(View v) {
        try {
            if (holder.adapter.activity.downloadTask != null) {
                holder.adapter.activity.downloadTask.cancel(true);
                // Cleared together with cancel(true), so anything that checks showsDialog also sees
                // the stop.
                holder.adapter.activity.downloadTask.showsDialog = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    public CancelDownloadListener(StickerItemClickListener holder) {
        this.holder = holder;
    }
}
