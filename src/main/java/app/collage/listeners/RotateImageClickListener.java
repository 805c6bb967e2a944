/*
 * Rotates the selected collage image by 90 degrees. It updates both the image view on screen and
 * the matching entry in the activity's bitmap list, and selectedIndex indexes both. Any open
 * filter panel is collapsed first.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import java.util.ArrayList;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;

public class RotateImageClickListener implements View.OnClickListener {

    private final CollageActivity activity;

    public RotateImageClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.filterRecycler.getVisibility() == View.VISIBLE) {
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.setVisibility(View.GONE);
        }
        Drawable drawable = activity.collageImages[activity.selectedIndex].getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.getCurrent();
        // The view is updated only when rotate90 returns a bitmap; a null result leaves the
        // on-screen image as it was, while the list entry below is still rotated.
        if (activity.rotate90(bitmapDrawable) != null) {
            activity.collageImages[activity.selectedIndex].setImageBitmap(
                activity.rotate90((BitmapDrawable) drawable.getCurrent()));
        }
        int selected = activity.selectedIndex;
        ArrayList<Bitmap> arrayList = activity.collageBitmaps;
        Bitmap selectedBitmap = arrayList.get(selected);
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);

        // The list bitmap is scaled to its own width and height, then redrawn through the 90
        // degree matrix, so the sides swap: a 400 by 300 bitmap becomes 300 by 400.
        Bitmap touchBitmap = Bitmap.createScaledBitmap(
            selectedBitmap, selectedBitmap.getWidth(), selectedBitmap.getHeight(), true);
        Bitmap getNewBitmap = Bitmap.createBitmap(touchBitmap, 0, 0, touchBitmap.getWidth(),
                                                  touchBitmap.getHeight(), matrix, true);
        // Replacing the entry keeps the list in step with the view; the list must already hold an
        // entry at selectedIndex, or get throws IndexOutOfBoundsException.
        arrayList.set(selected, getNewBitmap);
    }
}
