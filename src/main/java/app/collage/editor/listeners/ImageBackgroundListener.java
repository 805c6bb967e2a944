/*
 * Handles a tap in the pattern list by decoding the image file at the tapped path, tiling it in
 * both directions and setting it as the background image view's background. The pattern adapter
 * then gets the position as a string and is refreshed.
 */
package app.collage.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.collage.editor.utils.FontTouchListener;

public class ImageBackgroundListener implements FontTouchListener.ItemClickCallback {
  public final EditorActivity activity;

  public ImageBackgroundListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View childView, int position) {
    Bitmap bitmap = BitmapFactory.decodeFile(activity.subPatternPaths.get(position));
    activity.backgroundDrawable = new BitmapDrawable(activity.getResources(), bitmap);
    // REPEAT on both axes fills the whole view with copies of a small pattern instead of
    // stretching one copy.
    activity.backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    // Clearing the image drawable keeps an earlier image from being drawn over the new background.
    activity.backImage.setImageDrawable(null);
    activity.backImage.setBackground(activity.backgroundDrawable);
    activity.patternAdapter.selectedPosition = String.valueOf(position);
    activity.patternAdapter.notifyDataSetChanged();
  }
}
