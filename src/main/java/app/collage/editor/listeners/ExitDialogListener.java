/*
 * Dialog button handler for the album-loading task: pressing any button finishes the
 * image-selection activity that owns the task.
 */
package app.collage.editor.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ImageSelectionActivity.LoadAlbumsTask owner;

    public ExitDialogListener(ImageSelectionActivity.LoadAlbumsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.outer.finish();
    }
}
