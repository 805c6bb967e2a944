/*
 * Handles a tap on one image cell in the selection grid. It marks the cell as selected, replaces
 * the activity's selection with that single path, and then either returns the path to the caller
 * or opens the PIP editor with it. The adapter, view holder and position are fixed when the
 * listener is built, so the position must still index adapter.images when the tap arrives.
 * Exceptions during the hand-off are printed and passed to ErrorLogger, not rethrown.
 */
package app.pip.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import app.collage.util.CollageUtils;
import app.helper.AppHelper;
import com.errors.report.ErrorLogger;

public class ImageSelectionPipClickListener implements View.OnClickListener {
    public final ImageSelectionActivity.ImageAdapter adapter;
    public final ImageSelectionActivity.ImageAdapter.ImageViewHolder holder;
    public final int position;

    public ImageSelectionPipClickListener(ImageSelectionActivity.ImageAdapter adapter, ImageSelectionActivity.ImageAdapter.ImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.selectedLayout.setVisibility(View.VISIBLE);
        // Clearing the list first keeps exactly one path in selectedPaths, so index 0 below is
        // always the tapped image.
        adapter.activity.selectedPaths.clear();
        adapter.activity.selectedPaths.add(adapter.images.get(position).path);

        try {
            // In secondary mode the path goes back to the caller through the static
            // CollageUtils.selectedImagePath with RESULT_OK.
            if (adapter.activity.secondarySelection) {

                CollageUtils.selectedImagePath = adapter.activity.selectedPaths.get(0);
                adapter.activity.setResult(Activity.RESULT_OK);
                adapter.activity.finish();

            } else {

                Intent intent = new Intent(adapter.activity.activity, PIPActivity.class);
                // The path list reaches the editor through AppHelper.saveList under the key
                // "selectedImgList", not as an intent extra. The current PIP name is copied from
                // this activity's own launch extras.
                AppHelper.saveList(adapter.activity.activity, adapter.activity.selectedPaths, "selectedImgList");
                intent.putExtra("currentPipName", adapter.activity.getIntent().getExtras().getString("currentPipName"));
                intent.putExtra("activityfrom", true);

                adapter.activity.startActivity(intent);
                // Finishing after startActivity takes the picker off the back stack.
                adapter.activity.finish();
            }


        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }
}
