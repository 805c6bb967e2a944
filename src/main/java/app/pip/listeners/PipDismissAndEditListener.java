/*
 * Dialog button handler that dismisses its dialog before asking the PIP activity to save the
 * current photo.
 */
package app.pip.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipDismissAndEditListener implements DialogInterface.OnClickListener {
    public final PIPActivity activity;

    public PipDismissAndEditListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.savePhoto();
    }
}
