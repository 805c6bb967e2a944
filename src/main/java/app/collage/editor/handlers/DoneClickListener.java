/*
 * Done button handler for the sticker download dialog. It closes the dialog, builds a new sticker
 * list adapter from the shared sticker list and hides the blur overlay.
 */
package app.collage.editor.handlers;

import android.view.View;

import app.collage.util.CollageUtils;

public class DoneClickListener implements View.OnClickListener {
    public final StickerItemClickListener holder;

    public DoneClickListener(StickerItemClickListener holder) {
        this.holder = holder;
    }

    /**
     * A new adapter over CollageUtils.stickerList replaces the old one, so every row is bound
     * again.
     */
    public void onClick(View v) {
        CollageUtils.dismissDialog(holder.adapter.activity.dialog);
        // StickerAdapter is an inner class of the activity, hence the activity.new form; its first
        // argument is the activity's own activity field.
        holder.adapter.activity.adapter = holder.adapter.activity.new StickerAdapter(holder.adapter.activity.activity, CollageUtils.stickerList);
        holder.adapter.activity.stickerList.setAdapter(holder.adapter.activity.adapter);
        holder.adapter.activity.blurLayout.setVisibility(View.GONE);
    }
}
