/*
 * Handles a tap in the album list. It slides the album list away and slides the image grid and the
 * selection strip in, stores the chosen album's name as the title, and loads that album's images.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class AlbumSelectListener implements AdapterView.OnItemClickListener {
    public final PhotoSelectionForCollageActivity activity;

    public AlbumSelectListener(PhotoSelectionForCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.albumListLayout.startAnimation(activity.slideDownAnimation);
        activity.albumListLayout.setVisibility(View.GONE);
        activity.imagesGrid.startAnimation(activity.slideUpAnimation);
        activity.imagesGrid.setVisibility(View.VISIBLE);
        activity.selectedImageLayout.setVisibility(View.VISIBLE);
        activity.selectedRecyclerLayout.setVisibility(View.VISIBLE);
        // position indexes activity.albums, so the list must show albums in that list's order; the
        // name is stored before loadBucketImages is called with it.
        activity.selectedAlbumName = activity.albums.get(position).getAlbumName();
        activity.titleText.setText(activity.selectedAlbumName);
        PhotoSelectionForCollageActivity.loadBucketImages(activity, activity.selectedAlbumName);
    }
}
