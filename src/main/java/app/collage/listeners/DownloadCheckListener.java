/*
 * Download button handler in the pattern download dialog. When the network is up, it starts the
 * rewarded download flow on the pattern screen, which it reaches through the adapter held by
 * DownloadClickListener.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.collagemaker.ActivityPatternImageSelection;

import app.util.CommonUtils;

public class DownloadCheckListener implements View.OnClickListener {

    public final DownloadClickListener holder;

    public DownloadCheckListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When CommonUtils.isNetworkAvailable returns false, only the internet-connection toast is shown and nothing
        // resumes.
        if (CommonUtils.isNetworkAvailable(holder.holder.activity.activity)) {
            // The flow starts from a static method that receives the screen, so this handler keeps
            // no state of its own.
            ActivityPatternImageSelection.startRewardedDownload(holder.holder.activity);
        } else {
            Toast.makeText(holder.holder.activity, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
