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

        // Replaces the album list with the image grid, using the activity's hide and show
        // animations.
        activity.albumsView.startAnimation(activity.hideAnimation);
        activity.albumsView.setVisibility(View.GONE);
        activity.imagesView.startAnimation(activity.showAnimation);
        activity.imagesView.setVisibility(View.VISIBLE);
        activity.albumContentLayout.setVisibility(View.VISIBLE);
        activity.albumActionsLayout.setVisibility(View.VISIBLE);
        int selItem = position;
        // The chosen album name drives both the title and the image load, so it is stored before
        // either runs.
        activity.selectedAlbumName = activity.albums.get(selItem).getAlbumName();
        activity.albumTitleText.setText(activity.selectedAlbumName);
        PhotoSelectionForCollageActivity.loadAlbumImages(activity, activity.selectedAlbumName);
    }
}
