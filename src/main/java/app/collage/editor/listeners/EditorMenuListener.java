/*
 * Any click on the view it is attached to saves the edited image through the editor activity's
 * saveImage().
 */
package app.collage.editor.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class EditorMenuListener implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorMenuListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage();
    }
}
