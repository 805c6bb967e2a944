/*
 * Opens the full-screen gallery when an album grid cell is tapped: the tapped position goes into
 * the static ActivityMyAlbum.scrollPosition, MyPhotoGalleryActivity is started from
 * activity.activity, and the album screen then finishes.
 */
package app.gallery.album.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;
import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;

import com.errors.report.ErrorLogger;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    public final ActivityMyAlbum activity;

    public AlbumItemClickListener(ActivityMyAlbum activity1)
    {
        activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // Set before the try block, so the position is stored even if the launch throws.
        ActivityMyAlbum.scrollPosition = position;
        try
        {
            Intent intent = new Intent(activity.activity, MyPhotoGalleryActivity.class);
            activity.activity.startActivity(intent);
            activity.finish();
        }
        catch (Exception e)
        {
            // Failures are logged and swallowed, so the album screen stays open.
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
