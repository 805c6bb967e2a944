/*
 * Closes the album detail dialog that PopupActionListener builds when its close view is tapped;
 * only the Dialog argument is kept.
 */
package app.gallery.album.listeners;

import android.app.Dialog;
import android.view.View;

import app.collage.util.CollageUtils;

public class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogCloseListener(PopupActionListener paramActionListener, Dialog paramDialog) {
        dialog = paramDialog;
    }

    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(dialog);
    }
}
