/*
 * Button handler that only dismisses its dialog; the MyPhotoGalleryActivity passed to the
 * constructor is ignored and not stored.
 */
package app.gallery.album.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;

public class GalleryCancelListener implements DialogInterface.OnClickListener {
    public GalleryCancelListener(MyPhotoGalleryActivity paramMyGalleryActivity) {}
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
