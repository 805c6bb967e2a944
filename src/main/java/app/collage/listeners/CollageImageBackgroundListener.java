/*
 * Uses a photo from imagePaths as a tiled background for the collage frame, chosen by list
 * position, and marks that entry as selected in the sub-pattern adapter.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import app.collage.editor.utils.FontTouchListener;

public class CollageImageBackgroundListener implements FontTouchListener.ItemClickCallback {
    public final CollageActivity activity;

    public CollageImageBackgroundListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View child, int position) {
        // Mode 1, as for a gradient, so a template switch keeps the pattern.
        activity.backgroundMode = 1;
        // decodeFile reads the whole file at that path. With REPEAT on both axes, a bitmap smaller
        // than the frame is tiled across it; a 200-pixel-wide image on a 1000-pixel-wide frame
        // repeats five times.
        Bitmap myBitmap = BitmapFactory.decodeFile(activity.imagePaths.get(position));
        activity.patternDrawable = new BitmapDrawable(activity.getResources(), myBitmap);
        activity.patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.mainFrameLayout.setBackground(activity.patternDrawable);
        // The selection is stored as the position's string form, then the whole list is redrawn.
        activity.subPatternAdapter.selectedPosition = String.valueOf(position);
        activity.subPatternAdapter.notifyDataSetChanged();
    }
}
