package app.pip.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;

/**
 * Dialog listener that closes the activity owning the AlbumLoadTask.
 */
public class ImageSelectionExitListener implements DialogInterface.OnClickListener {
    public final ImageSelectionActivity.AlbumLoadTask clickListener;

    public ImageSelectionExitListener(ImageSelectionActivity.AlbumLoadTask clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button bound here closes the activity.
        clickListener.activity.finish();
    }
}
