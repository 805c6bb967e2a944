/*
 * Runs as a task that copies the background image view's current width and height onto the
 * original image view of the owning activity, then dismisses the progress dialog through the
 * shared helper.
 */
package app.collage.editor.listeners;

import android.app.ProgressDialog;
import android.widget.FrameLayout;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.collage.util.CollageUtils;

public class LayoutResizeDismissTaskD implements Runnable {
  public final ProgressDialog dialog;
  public final EditorActivity owner;

  public LayoutResizeDismissTaskD(EditorActivity owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    int w = owner.backImage.getWidth();
    int h = owner.backImage.getHeight();
    // The sizes are read when the task runs; before the background view is laid out both are 0.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
    owner.originalImage.setLayoutParams(params);
    CollageUtils.dismissDialog(dialog);
  }
}
