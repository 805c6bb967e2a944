/*
 * View click handler that asks the PIP activity to save the current photo, the same call the
 * dismiss-and-save dialog button makes.
 */
package app.pip.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipEditClickListener implements View.OnClickListener {
    public final PIPActivity activity;

    public PipEditClickListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.savePhoto();
    }
}
