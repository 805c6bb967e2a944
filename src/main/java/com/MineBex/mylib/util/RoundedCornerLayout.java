/*
 * Clips everything a frame layout draws, children included, to a rounded rectangle the size of the
 * canvas, with the radius set through setCornerRadius.
 */
package com.MineBex.mylib.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Defaults to 0, which gives square corners; the same value is used for both the x and y
     * radius.
     */
    public double cornerRadius;

    public RoundedCornerLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.getResources().getDisplayMetrics();
        // This view and the path clip are drawn in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public RoundedCornerLayout(Context context) {
        this(context, null);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save and restore bracket keeps the clip from carrying over to drawing that happens
        // after this view on the same canvas.
        int saveCount = canvas.save();
        // Clip all drawing to a rounded rectangle covering the canvas
        Path path = new Path();
        // The rectangle follows the canvas size, not the view's measured bounds.
        RectF rect = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
        path.addRoundRect(rect, (float) this.cornerRadius, (float) this.cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public double getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * The setter triggers no redraw itself, so a new radius appears at the next draw pass.
     */
    public void setCornerRadius(double cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
