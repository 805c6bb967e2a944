/*
 * Cancels the fragment's running sticker download when the dialog's cancel button is clicked, and
 * marks the task inactive so that its completion handler closes the dialog instead of showing a
 * result.
 */
package app.editor.textstyle;

import android.view.View;

import com.errors.report.ErrorLogger;

public class CancelDownloadClickListener implements View.OnClickListener {
    public final StickerItemClickListener stickerItem;
    public CancelDownloadClickListener(StickerItemClickListener itemClickListener) {
        stickerItem = itemClickListener;
    }
    @Override
    public void onClick(View view) {
        try {
            if (stickerItem.adapter.fragment.downloadTask != null) {
                stickerItem.adapter.fragment.downloadTask.cancel(true);
                // onCancelled passes control to onPostExecute, which reads this flag and dismisses
                // the dialog. Both run on the UI thread, so the flag is already false when they
                // run.
                stickerItem.adapter.fragment.downloadTask.isActive = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
