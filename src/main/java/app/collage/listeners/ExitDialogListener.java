/*
 * Dialog button handler that finishes the photo picker, reached through the album-fetching task's
 * activity field; any button closes the picker.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PhotoSelectionForCollageActivity.FetchAlbumsTask holder;

    public ExitDialogListener(PhotoSelectionForCollageActivity.FetchAlbumsTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.finish();
    }
}
