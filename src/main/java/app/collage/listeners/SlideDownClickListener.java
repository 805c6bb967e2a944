/*
 * Hides the quick options layout with a short slide-down animation, collapsing the filter panel
 * first when it is open.
 */
package app.collage.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;

public class SlideDownClickListener implements View.OnClickListener {

    private final CollageActivity activity;

    public SlideDownClickListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.filterRecycler.getVisibility() == View.VISIBLE) {

            CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                 LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
            activity.controlLayer.setVisibility(View.GONE);
        }
        // Visibility is changed to GONE before the animation is attached and started on the
        // layout.
        activity.quickLayout.setVisibility(View.GONE);
        Animation slide = AnimationUtils.loadAnimation(activity.activity, R.anim.slide_down);
        // The duration is forced to 30 milliseconds, whatever the slide_down resource declares.
        slide.setDuration(30);
        activity.quickLayout.setAnimation(slide);
        activity.quickLayout.animate();
        slide.start();
    }
}
