/*
 * Handles a tap on one image cell. It shows the cell's selection overlay and stores that image's
 * path in the static CollageUtils.selectedImagePath. When the caller type is "maincall" it then
 * opens EditorActivity; otherwise it returns RESULT_OK to the calling screen. In both cases the
 * selection screen finishes.
 */
package app.collage.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.collage.util.CollageUtils;
import com.errors.report.ErrorLogger;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

public class ImageItemClickListener implements View.OnClickListener {
    public final ImageSelectionActivity.ImageGridAdapter adapter;
    public final ImageSelectionActivity.ImageGridAdapter.ImageGridViewHolder holder;
    public final int position;

    public ImageItemClickListener(ImageSelectionActivity.ImageGridAdapter adapter, ImageSelectionActivity.ImageGridAdapter.ImageGridViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        holder.selectedLayout.setVisibility(View.VISIBLE);

        // The chosen path travels only through this static field, because the RESULT_OK set below
        // carries no Intent data.
        CollageUtils.selectedImagePath = adapter.images.get(position).path;

        if (adapter.outer.callerType.equals("maincall")) {
            try {
                Intent intent = new Intent(adapter.outer.activity, EditorActivity.class);
                adapter.outer.startActivity(intent);
                adapter.outer.finish();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }

        } else {
            adapter.outer.setResult(Activity.RESULT_OK);
            adapter.outer.finish();
        }
    }
}
