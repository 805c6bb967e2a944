/*
 * Lets swiping between pages be switched off at runtime while keeping normal pager behaviour when
 * it is on.
 */
package com.MineBex.mylib.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true in the constructor; when false, both touch overrides swallow gestures so the
     * pager never changes page by swipe.
     */
    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false without asking the pager means it never steals the gesture, so child
        // views still receive their touches.
        if (this.pagingEnabled)
            return super.onInterceptTouchEvent(event);

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A false return tells the framework this view did not consume the event.
        if (this.pagingEnabled)
            return super.onTouchEvent(event);

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
