// The zcw ToggleButton widget (the library is not served): a rounded switch whose spot slides on a
// rebound spring. Its click listener, spring listener and styleable are the classes in app.toggle.
package com.zcw.togglebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.toggle.ToggleAnimatorListener;
import app.toggle.ToggleButtonStyleable;
import app.toggle.ToggleClickListener;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

public class ToggleButton extends View {
    /**
     * Each button owns its own SpringSystem and spring. The spring's value runs from 0 for off to
     * 1 for on, and onLayout reads its current value to redraw at the present position.
     */
    private final Spring spring = SpringSystem.create().createSpring();
    private final ToggleAnimatorListener springListener = new ToggleAnimatorListener(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int onColor = Color.parseColor("#4ebb7f");
    private int offBorderColor = Color.parseColor("#dadbda");
    private int offColor = Color.parseColor("#ffffff");
    private int spotColor = Color.parseColor("#ffffff");
    /**
     * The colour actually painted for the track and the ring around the spot. calculateEffect
     * recomputes it as a blend between onColor and offBorderColor.
     */
    private int borderColor = offBorderColor;
    private int borderWidth = 2;
    private boolean toggleOn;
    private boolean defaultAnimate = true;
    /**
     * Geometry derived in onLayout. Until the first layout every one of these is 0.
     */
    private float radius, centerY, startX, endX, spotMinX, spotMaxX, spotSize, spotX, offLineWidth;
    private OnToggleChanged listener;

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 7));
        setOnClickListener(new ToggleClickListener(this));
        TypedArray a = context.obtainStyledAttributes(attrs, ToggleButtonStyleable.ToggleButton);
        offBorderColor = a.getColor(ToggleButtonStyleable.ToggleButton_tbOffBorderColor, offBorderColor);
        onColor = a.getColor(ToggleButtonStyleable.ToggleButton_tbOnColor, onColor);
        spotColor = a.getColor(ToggleButtonStyleable.ToggleButton_tbSpotColor, spotColor);
        offColor = a.getColor(ToggleButtonStyleable.ToggleButton_tbOffColor, offColor);
        borderWidth = a.getDimensionPixelSize(ToggleButtonStyleable.ToggleButton_tbBorderWidth, borderWidth);
        defaultAnimate = a.getBoolean(ToggleButtonStyleable.ToggleButton_tbAnimate, defaultAnimate);
        boolean defaultOn = a.getBoolean(ToggleButtonStyleable.ToggleButton_tbAsDefaultOn, false);
        a.recycle();
        // The field initialiser captured the default offBorderColor, so borderColor is derived
        // again once the styled value has been read.
        borderColor = offBorderColor;
        if (defaultOn) {
            // No listener can be registered yet, so only the state and the spring's target change
            // here. The picture catches up when the spring advances or when onLayout reads its
            // current value.
            toggleOn();
        }
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    public boolean isAnimate() {
        return defaultAnimate;
    }

    /** Flips the state and tells the listener. */
    public void toggle(boolean animate) {
        // The state flips before takeEffect so the spring's target matches the new state, and the
        // listener receives the new value. It is notified on every call.
        toggleOn = !toggleOn;
        takeEffect(animate);
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    /** Turns on and tells the listener. */
    public void toggleOn() {
        // Neither method checks the current state. Calling toggleOn on a button that is already on
        // still notifies the listener again.
        setToggleOn();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        takeEffect(true);
    }

    /** Turns off without telling the listener. */
    public void setToggleOff() {
        toggleOn = false;
        takeEffect(true);
    }

    /**
     * With animate, only the end value changes and the spring moves there over later frames.
     * Without it, the spring jumps to the target and calculateEffect draws the final state at
     * once, with no frames in between.
     */
    private void takeEffect(boolean animate) {
        if (animate) {
            spring.setEndValue(toggleOn ? 1 : 0);
        } else {
            spring.setCurrentValue(toggleOn ? 1 : 0);
            calculateEffect(toggleOn ? 1 : 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The spring listener is attached only while the view is in a window. A detached button
        // gets no spring updates, and reattaching resumes them.
        spring.addListener(springListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.removeListener(springListener);
    }

    /** 50 x 30 dp unless the layout gives an exact size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST is replaced as well as UNSPECIFIED, so wrap_content gives the fixed size even
        // when the parent offers less room.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(dp(50), MeasureSpec.EXACTLY);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(30), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(int dp) {
        // applyDimension returns a float, and the cast truncates it: at density 2.625, 50 dp is
        // 131.25 and becomes 131 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example at density 2, giving 100 x 60 pixels with borderWidth 2: radius 30, centerY 30,
        // startX 30, endX 70, spotMinX 32, spotMaxX 68 and spotSize 52.
        radius = Math.min(getWidth(), getHeight()) * 0.5f;
        centerY = radius;
        startX = radius;
        endX = getWidth() - radius;
        spotMinX = startX + borderWidth;
        spotMaxX = endX - borderWidth;
        spotSize = getHeight() - 4 * borderWidth;
        // Recomputing from the spring's current value keeps the spot in place after a resize and
        // picks up any state set before layout.
        calculateEffect(spring.getCurrentValue());
    }

    /** Places the spot and blends the colours for a spring value from 0 (off) to 1 (on). */
    public void calculateEffect(double value) {
        // The spot's centre moves linearly with the value. In the 100 x 60 example, a value of 0.5
        // puts spotX at 50.
        spotX = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, spotMinX, spotMaxX);
        // The white off-area is inverted: at value 0 its height is spotSize (52 in the example),
        // and at value 1 it shrinks to 10.
        offLineWidth = (float) SpringUtil.mapValueFromRangeToRange(1 - value, 0, 1, 10, spotSize);
        // A value of 1 gives the pure onColor components and a value of 0 gives offBorderColor. A
        // spring overshoot can push the value past either end, which is why blend clamps each
        // channel to 0..255.
        int r = blend(1 - value, Color.red(onColor), Color.red(offBorderColor));
        int g = blend(1 - value, Color.green(onColor), Color.green(offBorderColor));
        int b = blend(1 - value, Color.blue(onColor), Color.blue(offBorderColor));
        borderColor = Color.rgb(r, g, b);
        // postInvalidate rather than invalidate, so the method also works when called from off the
        // UI thread.
        postInvalidate();
    }

    private static int blend(double value, int from, int to) {
        int v = (int) SpringUtil.mapValueFromRangeToRange(value, 0, 1, from, to);
        return Math.min(Math.max(v, 0), 255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters. First the whole pill in borderColor, then the offColor pill from
        // the spot to the right end, then a borderColor disc around the spot that covers the seam,
        // and finally the spot on top.
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (offLineWidth > 0) {
            float half = offLineWidth * 0.5f;
            rect.set(spotX - half, centerY - half, endX + half, centerY + half);
            paint.setColor(offColor);
            canvas.drawRoundRect(rect, half, half, paint);
        }
        rect.set(spotX - 1 - radius, centerY - radius, spotX + 1.1f + radius, centerY + radius);
        paint.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float spotRadius = spotSize * 0.5f;
        rect.set(spotX - spotRadius, centerY - spotRadius, spotX + spotRadius, centerY + spotRadius);
        paint.setColor(spotColor);
        canvas.drawRoundRect(rect, spotRadius, spotRadius, paint);
    }
}
