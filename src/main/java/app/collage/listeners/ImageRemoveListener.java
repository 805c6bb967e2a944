/*
 * Removes one photo from the selected-photos strip. It deletes the path at the stored position,
 * tells the RecyclerView about the removal, and lowers the selection count and its label.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class ImageRemoveListener implements View.OnClickListener {
    public final PhotoSelectionForCollageActivity.SelectedImageAdapter holder;
    public final int position;

    public ImageRemoveListener(PhotoSelectionForCollageActivity.SelectedImageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.paths != null && holder.paths.size() > 0) {
            holder.paths.remove(position);
            holder.notifyItemRemoved(position);
            // Rows after the removed one move up by one, so their bound positions are refreshed.
            // Removing index 1 of 4 refreshes from index 1 with a count of 3.
            holder.notifyItemRangeChanged(position, holder.paths != null ? holder.paths.size() : 0);
            holder.activity.selectedCount--;
            holder.activity.selectedCountText.setText("" + holder.activity.selectedCount);
        }
    }
}
