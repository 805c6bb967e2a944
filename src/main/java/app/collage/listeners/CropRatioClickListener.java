/*
 * Sets the crop frame's ratio when an entry in the crop ratio list is tapped, stores the position
 * as the selected one, and redraws the list.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CropImageActivity;

public class CropRatioClickListener implements View.OnClickListener {

    public final CropImageActivity.CropAdapter adapter;
    public final int position;

    public CropRatioClickListener(CropImageActivity.CropAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.selectedPosition = String.valueOf(position);
        adapter.notifyDataSetChanged();
        // Position 0 frees the crop box. Any other entry locks the box to that item's left:right
        // pair, so left 16 and right 9 gives a 16:9 box.
        if (position == 0) {
            adapter.activity.cropImageView.setFixedAspectRatio(false);
        } else {
            adapter.activity.cropImageView.setFixedAspectRatio(true);
            adapter.activity.cropImageView.setAspectRatio(adapter.items.get(position).getLeft(), adapter.items.get(position).getRight());
        }
    }
}
