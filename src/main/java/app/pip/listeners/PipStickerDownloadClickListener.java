/*
 * Opens StickerDownloadActivity for a result. The outcome comes back to the PIP activity tagged
 * with request code 9, which is how it can tell this result apart from its other requests.
 */
package app.pip.listeners;

import android.content.Intent;
import android.view.View;

import com.alvaza.collage.editor.beauty.StickerDownloadActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipStickerDownloadClickListener implements View.OnClickListener {
    public final PIPActivity activity;

    public PipStickerDownloadClickListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.activity, StickerDownloadActivity.class);

        activity.startActivityForResult(intent, 9);

    }
}
