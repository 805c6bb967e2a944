/*
 * Starts a drag on long press. The shadow is built from the pressed view, and the view itself is
 * the local state that ImageDragListener reads as the dragged cell. The activity argument is not
 * kept.
 */
package app.collage.listeners;

import android.content.ClipData;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.photo.collage.editor.core.common.ImageShadowBuilder;

public class ImageDragStartListener implements View.OnLongClickListener {

    public ImageDragStartListener(CollageActivity activity) {

    }

    @Override
    public boolean onLongClick(View view) {
        ClipData clipData = ClipData.newPlainText("test", "drag:");
        ImageShadowBuilder shadowBuilder = new ImageShadowBuilder(view);
        view.startDrag(clipData, shadowBuilder, view, 0);
        return true;
    }
}
