/*
 * Dialog button handler that only dismisses its dialog. The PIP activity passed to it is not kept.
 */
package app.pip.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipDismissDialogListener implements DialogInterface.OnClickListener {
    public PipDismissDialogListener(PIPActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
