/*
 * Finishes photo selection. With a limit of one image it returns that image's path through
 * CollageUtils.selectedImagePath with RESULT_OK; otherwise it opens CollageActivity with all the
 * paths and closes the picker.
 */
package app.collage.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;
import app.collage.util.CollageUtils;
import com.errors.report.ErrorLogger;

public class DoneClickListener implements View.OnClickListener {
    public final PhotoSelectionForCollageActivity activity;

    public DoneClickListener(PhotoSelectionForCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Emptiness is tested on the count label reading "0" rather than on the list size, so the
        // label must stay in step with selectedImagePaths.
        if (!activity.selectedCountText.getText().equals("0")) {
            if (activity.imageLimit == 1) {
                // Only the first entry is used. The path goes into a static field, and the
                // activity result carries no Intent data.
                CollageUtils.selectedImagePath = activity.selectedImagePaths.get(0);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                try {
                    Intent intent = new Intent(activity.context, CollageActivity.class);
                    // The key "selectedImgList" is the name under which CollageActivity finds the
                    // list in its Intent.
                    intent.putStringArrayListExtra("selectedImgList", activity.selectedImagePaths);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        } else {
            Toast.makeText(activity.context, "Please select image(s)", Toast.LENGTH_SHORT).show();
        }

    }
}
