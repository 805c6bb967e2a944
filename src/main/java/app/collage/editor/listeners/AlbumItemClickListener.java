/*
 * Switches the image-selection screen from its album list to the image grid when an album is
 * tapped. The tapped position indexes activity.albums, and that album's name becomes the title and
 * is passed to loadBucketImages to fill the grid.
 */
package app.collage.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageSelectionActivity activity;

    public AlbumItemClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The album list slides down and is hidden while the grid slides up and is shown.
        activity.albumLayout.startAnimation(activity.slideDownAnimation);
        activity.albumLayout.setVisibility(View.INVISIBLE);
        activity.gridView.startAnimation(activity.slideUpAnimation);
        activity.gridView.setVisibility(View.VISIBLE);
        activity.albums.get(position).getAlbumName();
        activity.titleView.setText(activity.albums.get(position).getAlbumName());
        ImageSelectionActivity.loadBucketImages(activity, activity.albums.get(position).getAlbumName());
    }

}
