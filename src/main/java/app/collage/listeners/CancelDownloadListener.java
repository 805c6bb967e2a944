package app.collage.listeners;

import android.view.View;

import com.errors.report.ErrorLogger;

public class CancelDownloadListener implements View.OnClickListener {
    public final DownloadClickListener holder;

    public CancelDownloadListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing task is skipped. Otherwise cancel(true) runs and showInlineProgress is cleared,
            // and any exception is logged so the click never throws.
            if (holder.holder.activity.downloadTask != null) {
                holder.holder.activity.downloadTask.cancel(true);
                holder.holder.activity.downloadTask.showInlineProgress = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
