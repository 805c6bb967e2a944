/*
 * Runs once, after a layout pass, to size the capture area so it fits inside the top layer for the
 * current PIP type. It converts the top layer's measured size from pixels to dp, derives the
 * capture width and height in dp from pipType, converts them back to pixels and applies them as
 * new layout params. The intermediate values are kept on the activity: stickerColumnCount and
 * stickerRowCount hold the top layer's width and height in dp, and filterColumnCount and
 * textColumnCount hold the capture width and height in dp.
 */
package app.pip.listeners;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;

public class PipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PIPActivity activity;

    public PipLayoutListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run only once. If it stayed registered, the
        // setLayoutParams call below would trigger another layout and run it again.
        activity.topLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Dividing by density and casting to int gives whole dp, truncated; for example, 1080 px
        // at density 3.0 gives 360.
        activity.stickerColumnCount = (int) (activity.topLayer
                .getMeasuredWidth() / Resources.getSystem()
                .getDisplayMetrics().density);

        activity.stickerRowCount = (int) (activity.topLayer.getMeasuredHeight() / Resources.getSystem().getDisplayMetrics().density);

        // Fit the capture area (in dp) to the aspect ratio of the current PIP type
        if (activity.pipType == 0) {

            // Type 0 is a square whose side is the shorter dimension; for example, a 360 by 500 dp
            // layer gives 360 by 360.
            if (activity.stickerColumnCount >= activity.stickerRowCount) {
                activity.filterColumnCount = activity.stickerRowCount;
                activity.textColumnCount = activity.stickerRowCount;
            } else {
                activity.filterColumnCount = activity.stickerColumnCount;
                activity.textColumnCount = activity.stickerColumnCount;
            }
        } else if (activity.pipType == 1) {
            // Type 1 uses the full height and two thirds of it as the width; for example, a height
            // of 500 gives 333 by 500.
            activity.filterColumnCount = (int) (((double) activity.stickerRowCount) / 1.5);
            activity.textColumnCount = activity.stickerRowCount;
        } else if (activity.pipType == 2) {
            // Type 2 uses the full width and a height of width / 1.31; for example, a width of 360
            // gives 360 by 274. For any other pipType the capture sizes keep whatever values they
            // already had.
            activity.filterColumnCount = activity.stickerColumnCount;
            activity.textColumnCount = (int) (((double) activity.filterColumnCount) / 1.31);
        }

        // applyDimension multiplies the dp value by the activity's display density, and the cast
        // truncates the result to whole pixels.
        int widthInPixelFilter = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                activity.filterColumnCount,
                activity.activity.getResources().getDisplayMetrics()
        );

        int widthInPixelText = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                activity.textColumnCount,
                activity.activity.getResources().getDisplayMetrics()
        );

        // The first argument is the width, taken from filterColumnCount; the second is the height,
        // taken from textColumnCount.
        activity.imageLayoutParams = new RelativeLayout.LayoutParams(widthInPixelFilter, widthInPixelText);
        activity.captureLayout.setLayoutParams(activity.imageLayoutParams);
    }
}
