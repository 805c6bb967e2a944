/*
 * Tap handler for one sticker-pack tab; it marks the tab as selected and loads that pack's
 * stickers into the outer editor.
 */
package app.collage.editor.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class StickerPackClickListener implements View.OnClickListener {
    public final EditorActivity.StickerAdapter adapter;
    public final int index;

    /**
     * The index is fixed when the listener is built, so each tab needs its own listener.
     */
    public StickerPackClickListener(EditorActivity.StickerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored as a String index. It is set before notifyDataSetChanged so the
        // rebind sees the new choice.
        adapter.selectedIndex = String.valueOf(index);
        // The pack at this index is loaded into the outer editor.
        EditorActivity.showStickerPack(adapter.outer, index);
        adapter.notifyDataSetChanged();
    }
}
