/*
 * Flip button of the collage editor; it first closes the filter panels when the filter list is
 * open.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;

/**
 * Flips the selected image horizontally. If the filter list is open, the layers and control layer
 * are closed first.
 */
public class FlipHorizontalClickListener implements View.OnClickListener {

    /**
     * Calls the activity's static layer helper, so the activity must have finished setting up its
     * views.
     */
    private final CollageActivity activity;

    public FlipHorizontalClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        // Open filters are detected from the filter list's visibility alone.
        if (activity.filterRecycler.getVisibility() == View.VISIBLE) {
            // All six layers are set to LAYER_HIDDEN so no panel stays open over the flipped
            // image.
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.setVisibility(View.GONE);
        }
        activity.flipHorizontal();
    }
}
