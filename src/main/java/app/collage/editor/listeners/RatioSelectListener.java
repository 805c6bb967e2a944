/*
 * Ratio-list tap handler for the photo editor: it sets mainFrameLayout's aspect ratio through a
 * ConstraintSet, shows a wait dialog, and posts a delayed task that resizes the image and
 * dismisses the dialog.
 */
package app.collage.editor.listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.view.WindowManager;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.collage.editor.utils.FontTouchListener;

/**
 * Handles a tap on a ratio: applies the ratio title to mainFrameLayout and shows a blocking wait
 * dialog.
 */
public class RatioSelectListener implements FontTouchListener.ItemClickCallback {
  public final EditorActivity activity;

  public RatioSelectListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View childView, int position) {
    // The ratio's title is used directly as the constraint ratio string, so titles must be in a
    // form ConstraintLayout accepts, such as 16:9.
    activity.selectedRatio = activity.ratios.get(position).getTitle();
    final ProgressDialog pd = new ProgressDialog(activity);
    // Keeps the dialog window fullscreen while it is shown.
    pd.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    pd.setMessage("Please wait...");
    // Back and outside taps cannot close it, so only the posted task dismisses it.
    pd.setCancelable(false);
    pd.setCanceledOnTouchOutside(false);
    pd.show();
    ConstraintSet constraintSet = new ConstraintSet();
    // Cloning first copies every current constraint, so applying the set changes only the ratio of
    // mainFrameLayout.
    constraintSet.clone(activity.parentConstraint);
    constraintSet.setDimensionRatio(activity.mainFrameLayout.getId(), activity.selectedRatio);
    constraintSet.applyTo(activity.parentConstraint);
    // resize the image once the new ratio has been laid out, then close the dialog
    new Handler().postDelayed(new LayoutResizeDismissTask(this, pd), 1000);
    // The adapter selection updates at once, before the delayed resize runs.
    activity.ratioAdapter.setSelectedPosition(position);
    // Redraws the ratio list so the newly selected ratio is shown.
    activity.ratioAdapter.notifyDataSetChanged();
  }
}
