/*
 * Click handler that passes saving of the collage to CollageActivity.saveCollage; it holds the
 * activity only for that call.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

public class CollageSaveListener implements View.OnClickListener {

    public final CollageActivity activity;

    public CollageSaveListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCollage();

    }
}
