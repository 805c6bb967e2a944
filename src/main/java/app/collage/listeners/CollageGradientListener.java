/*
 * Sets the collage background to a gradient image from the app assets, chosen by list position. It
 * marks backgroundMode 1, keeps the drawable in patternDrawable, and highlights the chosen
 * gradient in its adapter.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import app.collage.editor.utils.FontTouchListener;
import com.errors.report.ErrorLogger;

import java.io.IOException;
import java.io.InputStream;

public class CollageGradientListener implements FontTouchListener.ItemClickCallback {
    public final CollageActivity activity;

    public CollageGradientListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View child, int position) {
        activity.backgroundMode = 1;
        Bitmap resource = null;
        // Opens assets/gradient/<name> and closes it once decoded. An IOException is logged and
        // not rethrown, so the steps below still run.
        try (InputStream stream = CollageActivity.assetManagerOf(activity).open("gradient/" + activity.gradients.get(position))) {
            resource = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        // The drawable is kept in patternDrawable as well as set on the frame, so other code in
        // the activity can reach the current background.
        activity.patternDrawable = new BitmapDrawable(activity.getResources(), resource);
        activity.mainFrameLayout.setBackground(activity.patternDrawable);
        // The adapter tracks the selection as the position's string form, so position 3 becomes
        // "3"; notifyDataSetChanged redraws every row, which clears the old highlight.
        activity.gradientAdapter.selectedId = String.valueOf(position);
        activity.gradientAdapter.notifyDataSetChanged();
    }
}
