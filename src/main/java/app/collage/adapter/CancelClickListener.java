package app.collage.adapter;

import android.os.AsyncTask;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PipDownloadRequest owner;

    public CancelClickListener(PipDownloadRequest owner) {
        this.owner = owner;
    }

    /**
     * cancel(true) always runs first. The running flag and the indeterminate bar apply only if it
     * succeeded and the task still reports RUNNING; otherwise an open dialog is closed.
     */
    @Override
    public void onClick(View view) {
        if (owner.adapter.downloadTask != null && owner.adapter.downloadTask.cancel(true)
                && AsyncTask.Status.RUNNING == owner.adapter.downloadTask.getStatus()) {
            owner.adapter.downloadTask.running=false;
            owner.adapter.progressBar.setIndeterminate(true);
        } else if (owner.adapter.progressDialog.isShowing()) {
            owner.adapter.progressDialog.dismiss();
            owner.adapter.blurLayout.setVisibility(View.INVISIBLE);
        }
    }
}
