/*
 * Dialog button handler that finishes the PIP activity whichever button was pressed, without
 * dismissing the dialog itself.
 */
package app.pip.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipFinishDialogListener implements DialogInterface.OnClickListener {
    public final PIPActivity activity;

    public PipFinishDialogListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
