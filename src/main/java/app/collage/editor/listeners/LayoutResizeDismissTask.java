/*
 * Runs as a task that gives the original image view the current width and height of the background
 * image view, reached through the owning RatioSelectListener's activity, then dismisses the
 * progress dialog.
 */
package app.collage.editor.listeners;

import android.app.ProgressDialog;
import android.widget.FrameLayout;

import app.collage.util.CollageUtils;

public class LayoutResizeDismissTask implements Runnable {
  public final ProgressDialog dialog;
  public final RatioSelectListener owner;

  public LayoutResizeDismissTask(RatioSelectListener owner, ProgressDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    int w = owner.activity.backImage.getWidth();
    int h = owner.activity.backImage.getHeight();
    // getWidth and getHeight return 0 until the background view has been laid out.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
    owner.activity.originalImage.setLayoutParams(params);
    CollageUtils.dismissDialog(dialog);
  }
}
