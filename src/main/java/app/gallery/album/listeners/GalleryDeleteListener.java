/*
 * Deletes the picture shown in the full-screen gallery once the user confirms. The pager's current
 * item picks the path, and the file is removed from the media store if it exists. Both lists then
 * drop that same index so they stay in step. The activity restarts from its own Intent with no
 * transition.
 */
package app.gallery.album.listeners;

import android.content.DialogInterface;
import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;

import java.io.File;

public class GalleryDeleteListener implements DialogInterface.OnClickListener {
    public final MyPhotoGalleryActivity activity;
    public GalleryDeleteListener(MyPhotoGalleryActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Read again at click time so the index matches the page visible when Yes was pressed.
        activity.currentIndex = activity.galleryView.getCurrentItem();
        File file = new File(activity.imagePaths.get(activity.currentIndex));
        if (file.exists())
        {
            activity.removeFromMediaStore(activity.getContentResolver(), file);
        }
        activity.imagePaths.remove(activity.currentIndex);
        activity.galleryItems.remove(activity.currentIndex);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(0, 0);
    }
}
