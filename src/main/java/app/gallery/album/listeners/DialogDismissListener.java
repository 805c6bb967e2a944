/*
 * Dismisses the dialog it is attached to; it serves as the No button of the thumbnail delete
 * confirmation.
 */
package app.gallery.album.listeners;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(PopupActionListener popupActionListener) {

    }
    @Override
    public void onClick(DialogInterface dialog, int paramInt) {

        dialog.dismiss();
    }
}
