/*
 * Frame layout whose measured height is forced to equal its width, and which reports the width as
 * the height on size changes.
 */
package com.MineBex.mylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomSquareFrameLayout extends FrameLayout {

    public CustomSquareFrameLayout(Context context) {
        super(context);
    }

    public CustomSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measurement runs first so children are measured; its own size result is then
        // overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the view square, sized by the width
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The width is passed in place of the new height, so the parent handling sees a square
        // size.
        super.onSizeChanged(width, width, oldWidth, oldHeight);
    }
}
