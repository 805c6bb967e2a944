/*
 * RecyclerView touch listener that turns a single tap on a row into an ItemClickCallback call and
 * never consumes the touch.
 */
package app.collage.editor.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a single tap on a RecyclerView row to the callback with the row's view and adapter
 * position.
 */
public class FontTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickCallback {
        void onItemClick(View childView, int position);
    }

    public final ItemClickCallback callback;
    public final GestureDetector gestureDetector;

    public FontTouchListener(Context context, ItemClickCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes the detector report only the finger lifting from a
                // tap, so scrolls and long presses never reach the callback.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // A touch on empty space finds no child, and the detector is then not fed.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // The position may be RecyclerView.NO_POSITION (-1) for a row that is being removed,
            // so callbacks that index lists must tolerate it.
            callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Never intercepting leaves scrolling and the row's own clicks working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
