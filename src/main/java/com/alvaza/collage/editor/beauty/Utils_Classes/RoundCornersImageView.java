/*
 * ImageView that clips everything it draws to a rounded rectangle, with the corner radius taken
 * from the round_corner_radius dimension resource. The clip is rebuilt on every draw from the
 * current width and height, so size changes need no extra handling. The layout and frame overrides
 * only delegate to ImageView.
 */
package com.alvaza.collage.editor.beauty.Utils_Classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvaza.collage.editor.beauty.R;

public class RoundCornersImageView extends ImageView {
    public RoundCornersImageView(Context context) {
        super(context);
    }

    public RoundCornersImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundCornersImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @TargetApi(21)
    public RoundCornersImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // getDimension returns a value already converted to pixels for the display density, so the
        // corners keep the same physical size on every screen.
        float dimension = getContext().getResources().getDimension(R.dimen.round_corner_radius);
        Path path = new Path();
        path.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), dimension, dimension, Path.Direction.CW);
        // The clip must be in place before super.onDraw paints, otherwise the image would be drawn
        // with square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        return super.setFrame(left, top, right, bottom);
    }
}
