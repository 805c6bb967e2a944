/*
 * Binds one sticker-pack row to CollageActivity.StickerAdapter: a tap stores the row as the
 * selection, asks the activity to load that pack, and refreshes the list.
 */
package app.collage.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

/**
 * Row click for StickerAdapter; position is fixed when the listener is built for that row.
 */
public class StickerPackClickListener implements View.OnClickListener {
    public final CollageActivity.StickerAdapter adapter;
    /**
     * Captured when the listener is built, then stored into selectedPosition as a string and
     * passed on as the pack index.
     */
    public final int position;

    public StickerPackClickListener(CollageActivity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Selection is recorded before the pack loads. The refresh then redraws the highlight.
        adapter.selectedPosition = String.valueOf(position);
        CollageActivity.runLoadStickerPack(adapter.activity, position);
        adapter.notifyDataSetChanged();
    }
}
