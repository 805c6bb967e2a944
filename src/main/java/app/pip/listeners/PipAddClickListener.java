/*
 * Opens the PIP template picker when CommonUtils reports a network connection, passing the
 * activity's imageCount as "noOfImage". Without a connection it only shows a short toast.
 */
package app.pip.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PipSelectionActivity;
import app.util.CommonUtils;

public class PipAddClickListener implements View.OnClickListener {
    public final PIPActivity activity;

    public PipAddClickListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isNetworkAvailable(activity.activity)) {
            Intent intent = new Intent(activity.activity, PipSelectionActivity.class);
            intent.putExtra("noOfImage", activity.imageCount);
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing PipSelectionActivity in the task is
            // brought forward and the activities above it are cleared, rather than a second copy
            // being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please Check Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
