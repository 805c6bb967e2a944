/*
 * Opens StickerDownloadActivity from the editor and waits for its result.
 */
package app.collage.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.alvaza.collage.editor.beauty.StickerDownloadActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class StickerButtonListener implements View.OnClickListener {
    public final EditorActivity activity;

    public StickerButtonListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, StickerDownloadActivity.class);
        // Request code 9 lets the editor tell this result apart from the crop screen, which
        // TabSelectionListener starts with code 4.
        activity.startActivityForResult(intent, 9);
    }
}
