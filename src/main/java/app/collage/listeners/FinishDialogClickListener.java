/*
 * Dialog button handler that finishes the collage activity whatever button index is passed,
 * without dismissing the dialog first.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {

    private final CollageActivity activity;

    public FinishDialogClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
