/*
 * Dialog button handler that finishes the main activity whatever button index is passed; it does
 * not dismiss the dialog before finishing.
 */
package app.collage.editor.handlers;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.MainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
