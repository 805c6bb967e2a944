/*
 * Starts cropping the current image in the background through getCroppedImageAsync; the click does
 * not wait for the result and returns nothing.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CropImageActivity;

public class CropConfirmListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropConfirmListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cropImageView.getCroppedImageAsync();
    }
}
