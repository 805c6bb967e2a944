/*
 * Dialog button handler that finishes the image selection activity held by the given album loading
 * task; it ignores both the dialog and the button pressed.
 */
package app.pip.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;

public class ImageSelectionExitListener implements DialogInterface.OnClickListener {
    public final ImageSelectionActivity.AlbumLoadTask albumLoadTask;

    public ImageSelectionExitListener(ImageSelectionActivity.AlbumLoadTask albumLoadTask) {
        this.albumLoadTask = albumLoadTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        albumLoadTask.activity.finish();
    }
}
