/*
 * Pinch-zoom callback that updates the editor's zoom label.
 */
package app.collage.editor.listeners;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Keeps the editor's zoom label in step with a pinch zoom of the photo, on the label's scale:
 * (zoom percent - 100) / 2.
 */
public class ZoomChangeListener implements PhotoViewAttacher.OnScaleChangeListener {
    public final EditorActivity activity;

    public ZoomChangeListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // The attacher's total scale is read rather than scaleFactor, which gives only the step of
        // one gesture; at scale 1.5 the percent is 150 and the label shows (150 - 100) / 2 = 25,
        // at 1.0 it shows 0.
        int percent = Math.round(activity.photoAttacher.getScale() * 100.0f);
        activity.zoomValueText.setText(String.valueOf((percent - 100) / 2));
    }
}
