/*
 * A dialog button that closes the crop screen. Which button was pressed is ignored, and no result
 * is set before finishing.
 */
package app.collage.editor.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_editor.CropImageActivity;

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
