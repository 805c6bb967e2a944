/*
 * Handles a tap in the gradient list by decoding the named image from the assets folder gradient/,
 * wrapping it in a BitmapDrawable and setting it as the background image view's background. The
 * selection is stored on the gradient adapter as the position in string form, and the adapter is
 * refreshed so its list redraws.
 */
package app.collage.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import java.io.IOException;
import java.io.InputStream;

import app.collage.editor.utils.FontTouchListener;
import com.errors.report.ErrorLogger;

public class GradientBackgroundListener implements FontTouchListener.ItemClickCallback {
  public final EditorActivity activity;

  public GradientBackgroundListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View childView, int position) {
    Bitmap bitmap = null;
    // Try-with-resources closes the asset stream whether decoding succeeds or throws.
    try (InputStream stream = EditorActivity.getAssetManager(activity).open("gradient/" + activity.gradients.get(position))) {
      bitmap = BitmapFactory.decodeStream(stream);
    } catch (IOException ex) {
      ex.printStackTrace();
      ErrorLogger.log(ex);
    }
    activity.backgroundDrawable = new BitmapDrawable(activity.getResources(), bitmap);
    activity.backImage.setImageDrawable(null);
    activity.backImage.setBackground(activity.backgroundDrawable);
    activity.gradientAdapter.selectedId = String.valueOf(position);
    activity.gradientAdapter.notifyDataSetChanged();
  }
}
