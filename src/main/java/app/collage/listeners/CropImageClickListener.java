/*
 * Opens the crop screen for the currently selected collage image, first collapsing the filter
 * panel if it is open.
 */
package app.collage.listeners;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.alvaza.collage.editor.beauty.collagemaker.CropImageActivity;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;

public class CropImageClickListener implements View.OnClickListener {

    private final CollageActivity activity;

    public CropImageClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        // When the filter list is showing, every layer flag is cleared and the control layer
        // removed, so the crop screen opens over a collapsed editor.
        if (activity.filterRecycler.getVisibility() == View.VISIBLE) {
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.setVisibility(View.GONE);
        }
        Drawable drawable = activity.collageImages[activity.selectedIndex].getDrawable();
        // Assumes the selected image view holds a BitmapDrawable; any other drawable makes this
        // cast throw ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.getCurrent();
        // The bitmap goes through a static field rather than the intent, so it must be set before
        // the activity starts; request code 4 tags the result that comes back.
        CollageActivity.pendingBitmap = bitmapDrawable.getBitmap();
        Intent intent = new Intent(activity.getApplicationContext(), CropImageActivity.class);
        activity.startActivityForResult(intent, 4);
    }
}
