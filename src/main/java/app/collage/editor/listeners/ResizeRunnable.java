/*
 * Gives originalImage the same width and height as backImage by setting new FrameLayout params on
 * it. backImage reports a size of zero until it has been laid out, so the sizes only match when
 * this runs after layout.
 */
package app.collage.editor.listeners;

import android.widget.FrameLayout;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class ResizeRunnable implements Runnable {

    public final EditorActivity.LoadImageTask holder;

    public ResizeRunnable(EditorActivity.LoadImageTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        int parent_w = holder.outer.backImage.getWidth();
        int parent_h = holder.outer.backImage.getHeight();
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(parent_w, parent_h);
        holder.outer.originalImage.setLayoutParams(param);
    }
}
