/*
 * Dialog button handler that closes the crop screen by finishing CropImageActivity; the button
 * index is ignored, so any button does this.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.collagemaker.CropImageActivity;

public class CropCancelListener implements DialogInterface.OnClickListener {
    public final CropImageActivity activity;

    public CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
