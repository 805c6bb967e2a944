/*
 * Once the top layout has been measured, sizes the main layout as a square whose side is the
 * smaller of the top layout's width and height. Pixel sizes are turned into whole dp with the
 * system density, the smaller is kept, and it is turned back into pixels with the activity's
 * display metrics.
 */
package app.collage.editor.listeners;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class GlobalLayoutSizer implements ViewTreeObserver.OnGlobalLayoutListener {
  public final EditorActivity activity;

  public GlobalLayoutSizer(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    // Removing the listener first makes the sizing run once; otherwise later layout passes,
    // including the one setLayoutParams triggers, would call it again.
    activity.layoutTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // The int cast truncates: 1080 px at density 2.75 is 392.7 dp, kept as 392.
    int intWidth = (int) (activity.layoutTop.getMeasuredWidth() / Resources.getSystem().getDisplayMetrics().density);
    int intHeight = (int) (activity.layoutTop.getMeasuredHeight() / Resources.getSystem().getDisplayMetrics().density);
    if (intWidth >= intHeight) {
      // w=h
      intWidth = intHeight;
    }
    // square layout sized by the smaller side
    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intWidth, activity.activity.getResources().getDisplayMetrics());
    // Back from dp to pixels: 360 dp at density 3.0 gives 1080 px.
    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, intWidth, activity.activity.getResources().getDisplayMetrics());
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
    activity.mainLayout.setLayoutParams(params);
  }
}
