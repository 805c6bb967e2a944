/*
 * Applies the aspect ratio at the tapped position to the collage and marks that ratio as selected
 * in the ratio list.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import app.collage.editor.utils.FontTouchListener;

public class CollageItemListener implements FontTouchListener.ItemClickCallback {
    public final CollageActivity activity;

    public CollageItemListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View child, int position) {
        activity.applyAspectRatio(position);
        activity.ratioAdapter.setSelectedPosition(position);
        // Redraws every row so the highlight leaves the ratio that was selected before.
        activity.ratioAdapter.notifyDataSetChanged();
    }
}
