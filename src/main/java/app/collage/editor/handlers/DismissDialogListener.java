/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the MainActivity passed
 * to the constructor is not kept.
 */
package app.collage.editor.handlers;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(MainActivity activity) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
