/*
 * Dialog button handler that closes its dialog and then asks the collage activity to save the
 * collage.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

public class DismissAndRunClickListener implements DialogInterface.OnClickListener {

    private final CollageActivity activity;

    public DismissAndRunClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before saveCollage is called, so saving starts with the dialog
        // already closing.
        dialogInterface.dismiss();
        activity.saveCollage();
    }
}
