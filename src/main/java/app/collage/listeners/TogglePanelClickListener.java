/*
 * Toggles the shared control layer for the third layer flag, the one slot that no footer tab case
 * shows. The control layer's own visibility is the toggle state, not a tab's selected flag.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;
import static app.collage.util.CollageUtils.LAYER_SHOWN;

public class TogglePanelClickListener implements View.OnClickListener {

    private final CollageActivity activity;

    public TogglePanelClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.controlLayer.getVisibility() != View.VISIBLE) {
            // Opening shows only the third layer, slides the control layer up and hides the
            // sticker layout so the two panels don't overlap.
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_SHOWN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.startAnimation(activity.slideUpAnimation);
            activity.controlLayer.setVisibility(View.VISIBLE);
            activity.stickerLayout.setVisibility(View.GONE);
        } else {
            // Closing clears all six flags and, unlike the footer tabs' close branches, plays the
            // slide-down animation before hiding the control layer.
            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.startAnimation(activity.slideDownAnimation);
            activity.controlLayer.setVisibility(View.GONE);
        }
    }
}
