/*
 * Global layout listener that scrolls the main screen's scroll view to its top; it fires on every
 * global layout pass while registered, not just the first.
 */
package app.collage.editor.handlers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alvaza.collage.editor.beauty.MainActivity;

public class ScrollToTopListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public ScrollToTopListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        this.activity.scrollView.fullScroll(View.FOCUS_UP);
    }
}
