/*
 * Adds a tapped grid image to the selection unless the limit is reached. It shows the image's
 * selected overlay, raises the count and its label, appends the path, and rebuilds the
 * selected-strip adapter around the shared path list.
 */
package app.collage.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

public class ImageSelectListener implements View.OnClickListener {
    public final PhotoSelectionForCollageActivity.GridImageAdapter.GridImageViewHolder item;
    public final int position;
    public final PhotoSelectionForCollageActivity.GridImageAdapter holder;

    public ImageSelectListener(PhotoSelectionForCollageActivity.GridImageAdapter holder, PhotoSelectionForCollageActivity.GridImageAdapter.GridImageViewHolder item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The limit test compares the count label with imageLimit as text, so a limit of 9 blocks
        // once the label reads "9". Tapping the same image twice adds its path twice.
        if (!holder.activity.selectedCountText.getText().equals("" + holder.activity.imageLimit)) {
            item.selectedLayout.setVisibility(View.VISIBLE);
            holder.activity.selectedCount++;
            holder.activity.selectedCountText.setText("" + holder.activity.selectedCount);
            holder.activity.selectedImagePaths.add(holder.images.get(position).path);
            // A new adapter is created on every pick and set on selectedRecycler, so the strip
            // shows the full list each time.
            holder.activity.selectedImagesAdapter = holder.activity.new SelectedImageAdapter(holder.activity.context, holder.activity.selectedImagePaths);
            holder.activity.selectedRecycler.setAdapter(holder.activity.selectedImagesAdapter);
            holder.activity.selectedImagesAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(holder.activity, "Can't select more than 9 Images", Toast.LENGTH_LONG).show();
        }
    }
}
