/*
 * Handles a tap on an album in the album list. It slides the album list down and out, slides the
 * image grid up into view, puts the album's name in the title and has the activity load that
 * album's images by bucket name. The tapped position indexes activity.albums directly, so the list
 * shown must keep the same order as that list.
 */
package app.pip.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;

public class ImageSelectionAlbumClickListener implements AdapterView.OnItemClickListener {
    public final ImageSelectionActivity activity;

    public ImageSelectionAlbumClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.albumLayout.startAnimation(activity.slideDownAnimation);
        // The album list keeps its space in the layout.
        activity.albumLayout.setVisibility(View.INVISIBLE);
        activity.imageGrid.startAnimation(activity.slideUpAnimation);
        activity.imageGrid.setVisibility(View.VISIBLE);
        activity.albums.get(position).getAlbumName();
        activity.titleText.setText(activity.albums.get(position).getAlbumName());
        // The album name doubles as the bucket name that loadImagesFromBucket filters images by.
        ImageSelectionActivity.loadImagesFromBucket(activity, activity.albums.get(position).getAlbumName());
    }
}
