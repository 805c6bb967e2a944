// Stand-in for etiennelawlor's DiscreteSlider: a bar of tick marks with a thumb that snaps to the
// touched tick. It reads no XML attributes: its defaults are the ten ticks, starting at tick 4, of
// the app's one slider (the text shadow presets).
package com.etiennelawlor.discreteslider.library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;

public class DiscreteSlider extends View {
    private final int tickMarkCount = 10;
    private final float tickMarkRadius;
    /** Distance from each side of the view to the centre of the end ticks, less the tick radius. */
    private final float sliderPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position = 4;
    private OnDiscreteSliderChangeListener listener;

    public DiscreteSlider(Context context) {
        this(context, null);
    }

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickMarkRadius = DisplayUtility.dp2px(context, 8);
        sliderPadding = DisplayUtility.dp2px(context, 32);
        setMinimumHeight(DisplayUtility.dp2px(context, 48));
    }

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }

    public void setOnDiscreteSliderChangeListener(OnDiscreteSliderChangeListener listener) {
        this.listener = listener;
    }

    public int getTickMarkCount() {
        return tickMarkCount;
    }

    public float getTickMarkRadius() {
        return tickMarkRadius;
    }

    private float tickX(int tick) {
        float first = sliderPadding + tickMarkRadius;
        float last = getWidth() - sliderPadding - tickMarkRadius;
        return first + tick * (last - first) / (tickMarkCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(tickMarkRadius / 2);
        canvas.drawLine(tickX(0), cy, tickX(tickMarkCount - 1), cy, paint);
        for (int i = 0; i < tickMarkCount; i++) {
            canvas.drawCircle(tickX(i), cy, tickMarkRadius, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(tickX(position), cy, tickMarkRadius * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float step = tickX(1) - tickX(0);
        int tick = Math.round((event.getX() - tickX(0)) / step);
        tick = Math.max(0, Math.min(tickMarkCount - 1, tick));
        if (tick != position) {
            position = tick;
            invalidate();
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }
        return true;
    }
}
