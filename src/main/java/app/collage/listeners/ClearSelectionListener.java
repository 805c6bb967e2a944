/*
 * Empties the photo selection on a click. It refreshes both the selected-strip adapter and the
 * grid adapter and resets the count to zero; with nothing selected it only shows a toast.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class ClearSelectionListener implements View.OnClickListener {
    public final PhotoSelectionForCollageActivity activity;

    public ClearSelectionListener(PhotoSelectionForCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty list takes the toast path and leaves the count label as it is.
        if (activity.selectedImagePaths != null && activity.selectedImagePaths.size() > 0) {
            activity.selectedImagePaths.clear();
            activity.selectedImagesAdapter.notifyDataSetChanged();
            activity.gridAdapter.notifyDataSetChanged();
            // Count and label are reset by hand because they are kept apart from the list size.
            activity.selectedCount = 0;
            activity.selectedCountText.setText("" + activity.selectedCount);
        } else {
            Toast.makeText(activity, "No Image To Clear", Toast.LENGTH_LONG).show();
        }

    }
}
