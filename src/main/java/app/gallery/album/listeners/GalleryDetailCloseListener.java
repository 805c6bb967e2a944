/*
 * Dismisses the gallery's detail dialog through CollageUtils.dismissDialog when its close view is
 * tapped; only the Dialog argument is kept, and the activity argument is ignored.
 */
package app.gallery.album.listeners;

import android.app.Dialog;
import android.view.View;

import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;

import app.collage.util.CollageUtils;

public class GalleryDetailCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public GalleryDetailCloseListener(MyPhotoGalleryActivity activity1, Dialog paramDialog)
    {
        dialog = paramDialog;
    }

    @Override
    public void onClick(View view)
    {
        CollageUtils.dismissDialog(dialog);
    }
}
