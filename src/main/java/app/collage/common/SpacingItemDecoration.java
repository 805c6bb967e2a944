/*
 * Gives each RecyclerView item an equal pixel margin on every side.
 */
package app.collage.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space (in pixels) on every side of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their own margin, so with space 8 the gap between two items is 16
        // while the outer edges get 8.
        outRect.set(space, space, space, space);
    }
}
