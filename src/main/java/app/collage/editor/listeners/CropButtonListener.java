/*
 * A tap asks the crop view to produce the cropped bitmap asynchronously; nothing comes back here,
 * so the result is picked up when the crop view reports completion.
 */
package app.collage.editor.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.CropImageActivity;

public class CropButtonListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropButtonListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropImageView.getCroppedImageAsync();
    }
}
