package app.gallery.album.listeners;

import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;

import app.callback.ResultCallback;

/**
 * Only keeps the path. The activity argument is not stored.
 */
public class ImagePathCallback implements ResultCallback
{

    public ImagePathCallback(MyPhotoGalleryActivity mediaScanActivity, String s)
    {
        path = s;
    }

    public final String path;
}
