/*
 * Handles a tap on one crop-shape item: it stores the item's index as a string in the activity's
 * selectedIndex, rebinds the list rows, and sets the crop view's ratio lock.
 */
package app.collage.editor.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.CropImageActivity;

public class AspectRatioListener implements View.OnClickListener {
    public final CropImageActivity.CropShapeAdapter adapter;
    public final int ratioIndex;

    public AspectRatioListener(CropImageActivity.CropShapeAdapter adapter, int ratioIndex) {
        this.adapter = adapter;
        this.ratioIndex = ratioIndex;
    }

    @Override
    public void onClick(View v) {
        adapter.outer.selectedIndex = String.valueOf(ratioIndex);
        adapter.notifyDataSetChanged();
        // Index 0 frees the crop box. Any other index locks it to that crops entry, with getLeft()
        // as the ratio's x and getRight() as its y, so an entry holding 4 and 3 gives 4:3.
        if (ratioIndex == 0)
            adapter.outer.cropImageView.setFixedAspectRatio(false);

        else {
            adapter.outer.cropImageView.setFixedAspectRatio(true);
            adapter.outer.cropImageView.setAspectRatio(adapter.crops.get(ratioIndex).getLeft(),
                    adapter.crops.get(ratioIndex).getRight());
        }
    }
}
