package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class ImageRemoveListener implements View.OnClickListener {
    public final PhotoSelectionForCollageActivity.SelectedImagesAdapter holder;
    public final int position;

    public ImageRemoveListener(PhotoSelectionForCollageActivity.SelectedImagesAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.imagePaths != null && holder.imagePaths.size() > 0) {
            // Removes by the position captured at bind time. notifyItemRangeChanged then rebinds
            // the rows that follow, using the new size.
            holder.imagePaths.remove(position);
            holder.notifyItemRemoved(position);
            holder.notifyItemRangeChanged(position, holder.imagePaths != null ? holder.imagePaths.size() : 0);
            // The counter and its label drop by one to match the shorter list.
            holder.activity.selectedCount--;
            holder.activity.selectedCountText.setText("" + holder.activity.selectedCount);
        }
    }
}
