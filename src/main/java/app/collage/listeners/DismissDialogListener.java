/*
 * Closes the download progress dialog and hides the blur overlay behind it. It reaches the pattern
 * screen through the DownloadClickListener that built the dialog.
 */
package app.collage.listeners;

import android.view.View;

import app.collage.util.CollageUtils;

public class DismissDialogListener implements View.OnClickListener {

    public final DownloadClickListener holder;

    public DismissDialogListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(holder.holder.activity.progressDialog);
        holder.holder.activity.blurLayout.setVisibility(View.GONE);
    }
}
