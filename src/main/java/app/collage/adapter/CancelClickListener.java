/*
 * Closes or stops the download dialog on cancel; it reaches the dialog, progress bar and task
 * through the request's owning adapter.
 */
package app.collage.adapter;

import android.os.AsyncTask;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PipDownloadRequest owner;

    public CancelClickListener(PipDownloadRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // cancel(true) runs inside the condition, so it is requested before the status is read;
        // with no task, or one that was not running, the dialog branch runs instead.
        if (owner.owner.downloadTask != null && owner.owner.downloadTask.cancel(true)
                && AsyncTask.Status.RUNNING == owner.owner.downloadTask.getStatus()) {
            owner.owner.downloadTask.running=false;
            owner.owner.progressBar.setIndeterminate(true);
        } else if (owner.owner.dialog.isShowing()) {
            owner.owner.dialog.dismiss();
            owner.owner.blurLayout.setVisibility(View.INVISIBLE);
        }
    }
}
