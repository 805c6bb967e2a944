/*
 * Cancels the fragment's running download from the dialog's cancel button; any failure is printed
 * and logged instead of thrown.
 */
package app.editor.textstyle;

import android.view.View;

import com.errors.report.ErrorLogger;

public class CancelDownloadListener implements View.OnClickListener {
    public final PatternItemListener patternItem;
    public CancelDownloadListener(PatternItemListener it) {
        patternItem = it;
    }

    @Override
    public void onClick(View view) {
        try {
            if (patternItem.adapter.fragment.downloadTask != null) {
                patternItem.adapter.fragment.downloadTask.cancel(true);
                // Clearing downloading makes DownloadTask's onPostExecute, reached through
                // onCancelled, close the dialog and blur overlay instead of showing the done
                // layout.
                patternItem.adapter.fragment.downloadTask.downloading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
