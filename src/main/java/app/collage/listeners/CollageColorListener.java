/*
 * Applies a solid background colour picked from the colour list and paints it on the main frame.
 * It also marks the picked item in the colour adapter.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import app.collage.editor.utils.FontTouchListener;

public class CollageColorListener implements FontTouchListener.ItemClickCallback {
    public final CollageActivity activity;

    public CollageColorListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View child, int position) {
        // Mode 0 marks a solid colour; the gradient and image pickers set mode 1 instead.
        activity.backgroundMode = 0;
        activity.backgroundColor = activity.colors.get(position);
        activity.mainFrameLayout.setBackgroundColor(activity.colors.get(position));
        activity.colorAdapter.setSelectedPosition(position);
    }
}
