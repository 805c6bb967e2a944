/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in, whatever
 * button index is passed.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public DismissDialogClickListener(CollageActivity aActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
