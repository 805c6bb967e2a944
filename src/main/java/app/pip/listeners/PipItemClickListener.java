/*
 * Handles a tap on a sticker category cell. It stores the tapped position as a string in the
 * adapter's selectedPosition, has the PIP activity load that category's sticker directory and then
 * refreshes the adapter so the cells redraw against the new selection.
 */
package app.pip.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipItemClickListener implements View.OnClickListener {
    public final PIPActivity.StickerAdapter adapter;
    public final int position;

    public PipItemClickListener(PIPActivity.StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = String.valueOf(position);
        PIPActivity.loadStickerDirectory(adapter.activity, position);
        adapter.notifyDataSetChanged();
    }
}
