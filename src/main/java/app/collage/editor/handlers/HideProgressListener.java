/*
 * Click handler, attached to an image in the sticker dialog, that hands the progress dialog to
 * CollageUtils.dismissDialog and hides the blur overlay; it does not touch the activity's download
 * task.
 */
package app.collage.editor.handlers;

import android.view.View;

import app.collage.util.CollageUtils;

public class HideProgressListener implements View.OnClickListener {
    public final StickerItemClickListener holder;

    public HideProgressListener(StickerItemClickListener holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        CollageUtils.dismissDialog(holder.adapter.activity.dialog);
        holder.adapter.activity.blurLayout.setVisibility(View.GONE);
    }
}
