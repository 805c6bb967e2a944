/*
 * Lets collage cells trade photos by drag and drop. Each cell view is a drop target, and the cell
 * being dragged arrives as the drag's local state. A drop swaps the two views' tags and bitmaps
 * and the matching entries in the activity's bitmap and path lists, so the lists stay in line with
 * what is shown. Any exception is logged and the event returns false.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.View;

import com.MineBex.mylib.collage.PorterShapeImageView;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.errors.report.ErrorLogger;

import java.util.Collections;

public class ImageDragListener implements View.OnDragListener {
    public final CollageActivity activity;

    public ImageDragListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        try {
            int action = event.getAction();
            PorterShapeImageView target;
            PorterShapeImageView dragged = (PorterShapeImageView) event.getLocalState();
            target = (PorterShapeImageView) v;
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // Returning false for the dragged cell itself keeps it from accepting this
                    // drag, so a cell is never swapped with itself.
                    return dragged != target;
                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DRAG_ENDED:
                    // getResult is false when no target took the drop; the dragged cell's own
                    // bitmap is set on it again, which redraws it unchanged.
                    if (!event.getResult()) {
                        dragged.setImageBitmap(((BitmapDrawable) dragged.getDrawable()).getBitmap());
                    }
                    return true;
                case DragEvent.ACTION_DROP:
                    // Swap tags, images and the backing list entries of the two views
                    PorterShapeImageView source = (PorterShapeImageView) event.getLocalState();
                    // Both indexes are looked up with the tags the views held before the swap.
                    // Tags "a" at index 0 and "b" at index 2 make both lists swap entries 0 and 2.
                    String dragged_image_tag = source.getTag().toString();
                    String target_image_tag = target.getTag().toString();
                    target.setTag(dragged_image_tag);
                    source.setTag(target_image_tag);
                    int dragImageIndex = CollageActivity.findImageIndex(activity, dragged_image_tag);
                    int targetImageIndex = CollageActivity.findImageIndex(activity, target_image_tag);


                    // The target's bitmap is saved first because setting the source image on the
                    // target would otherwise lose it.
                    Bitmap target_image_source = ((BitmapDrawable) target.getDrawable()).getBitmap();
                    target.setImageBitmap(((BitmapDrawable) source.getDrawable()).getBitmap());
                    source.setImageBitmap(target_image_source);
                    // Both lists are swapped at the same indexes, so index i in collageBitmaps and
                    // selectedImagePaths still refers to the same photo.
                    Collections.swap(activity.collageBitmaps, dragImageIndex, targetImageIndex);
                    Collections.swap(activity.selectedImagePaths, dragImageIndex, targetImageIndex);
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        // Reached for any action not handled above and after a caught exception.
        return false;
    }
}
