package com.MineBex.mylib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.share.TypefaceCache;

public class CustomTextView extends TextView {

    /**
     * Loads the bundled Comfortaa-Bold font once and shares it through TypefaceCache.typefaces. If
     * loading throws, a null typeface is set and nothing is cached, so the next view retries.
     */
    public final void applyFont(Context context) {
        Typeface typeface = TypefaceCache.typefaces.get("fonts/Comfortaa-Bold.ttf");
        if (typeface == null) {
            typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Comfortaa-Bold.ttf");
            } catch (Exception e) {
                setTypeface(typeface);
                return;
            }
            TypefaceCache.typefaces.put("fonts/Comfortaa-Bold.ttf", typeface);
        }
        setTypeface(typeface);
    }

    public CustomTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }
}
