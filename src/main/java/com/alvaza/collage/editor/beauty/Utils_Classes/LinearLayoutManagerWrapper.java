/*
 * Changes a single behaviour of LinearLayoutManager: it reports no support for predictive item
 * animations. The constructor passes context, orientation and the reverse-layout flag straight to
 * the parent, and all layout work is inherited unchanged.
 */
package com.alvaza.collage.editor.beauty.Utils_Classes;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager without predictive item animations, so replacing the adapter's list
 * while it is shown does not trip RecyclerView's inconsistency check.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
