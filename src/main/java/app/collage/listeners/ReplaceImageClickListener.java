/*
 * Starts replacing the selected photo from a tap. Panels are closed through the same
 * CollageActivity helpers the flip button uses, then the photo picker is launched, and quickLayout
 * is hidden last.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;

public class ReplaceImageClickListener implements View.OnClickListener {

    private final CollageActivity activity;

    public ReplaceImageClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        // Closes the filter list and control layer before photo selection starts.
        if (activity.filterRecycler.getVisibility() == View.VISIBLE) {
            // All six layer arguments are LAYER_HIDDEN, matching the flip listener, so both
            // buttons leave the panels in the same state.
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.setVisibility(View.GONE);
        }
        CollageActivity.runStartPhotoSelection(activity);
        // quickLayout is hidden after photo selection starts, whichever branch ran above.
        if (activity.quickLayout.getVisibility() != View.GONE) {
            activity.quickLayout.setVisibility(View.GONE);
        }
    }
}
