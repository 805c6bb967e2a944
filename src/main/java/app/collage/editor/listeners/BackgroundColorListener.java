/*
 * Handles a tap in the solid-colour list by taking the colour at the tapped position from the
 * activity's colour list, painting it as the background image view's background, and marking that
 * position selected in the colour adapter.
 */
package app.collage.editor.listeners;

import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.collage.editor.utils.FontTouchListener;

public class BackgroundColorListener implements FontTouchListener.ItemClickCallback {
  public final EditorActivity activity;

  public BackgroundColorListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View childView, int position) {
    int selectedBackgroundColor = activity.colors.get(position);
    // An ImageView draws its image over its background, so clearing any gradient or pattern image
    // here lets the plain colour show.
    activity.backImage.setImageDrawable(null);
    activity.backImage.setBackgroundColor(activity.colors.get(position));
    activity.colorAdapter.setSelectedPosition(position);
  }
}
