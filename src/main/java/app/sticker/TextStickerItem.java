package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * A text sticker: a background drawable with the text centred on it. With a background that has
 * an intrinsic size (the screens pass a bitmap the size of their text box) the sticker takes that
 * size and the text shrinks until it fits; with a background of no intrinsic size the sticker is
 * sized from its text. Typeface and alpha are set on the public textPaint.
 */
public class TextStickerItem extends StickerItem {
    private final Rect realBounds = new Rect();
    private final Rect textRect = new Rect();
    private final float maxTextSizePixels;
    private final float minTextSizePixels;
    private final int padding;
    private Drawable drawable;
    private StaticLayout staticLayout;
    private String layoutText = "";
    private Typeface layoutTypeface;

    public String text = "";
    public TextPaint textPaint;

    public TextStickerItem(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        maxTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics);
        minTextSizePixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, metrics);
        padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(maxTextSizePixels);
        refreshText();
    }

    @Override
    public void draw(Canvas canvas) {
        // Text or typeface changed since the last layout: lay the text out again.
        if (staticLayout == null || !layoutText.equals(text) || layoutTypeface != textPaint.getTypeface()) {
            refreshText();
        }
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Lays the text out again for the current text, typeface and background, and sets the
     * sticker's size.
     */
    public TextStickerItem refreshText() {
        String source = text == null ? "" : text;
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            realBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textRect.set(realBounds);
            // Shrink the text from the largest size until it fits the background's height.
            float size = maxTextSizePixels;
            while (size > minTextSizePixels && textHeight(source, textRect.width(), size) > textRect.height()) {
                size = Math.max(size - 2, minTextSizePixels);
            }
            textPaint.setTextSize(size);
        } else {
            textPaint.setTextSize(maxTextSizePixels);
            int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(source, textPaint)));
            int height = textHeight(source, width, maxTextSizePixels);
            textRect.set(padding, padding, padding + width, padding + height);
            realBounds.set(0, 0, width + 2 * padding, height + 2 * padding);
        }
        staticLayout = new StaticLayout(source, textPaint, Math.max(1, textRect.width()),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        layoutText = source;
        layoutTypeface = textPaint.getTypeface();
        return this;
    }

    private int textHeight(String source, int width, float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        return new StaticLayout(source, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).getHeight();
    }

    @Override
    public int getWidth() {
        return realBounds.width();
    }

    @Override
    public int getHeight() {
        return realBounds.height();
    }

    /** The background drawn behind the text; its intrinsic size, if any, becomes the sticker's size. */
    @Override
    public TextStickerItem setDrawable(Drawable drawable) {
        this.drawable = drawable;
        refreshText();
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextStickerItem setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    /** The text's alpha, 0 to 255. */
    public int getAlpha() {
        return textPaint.getAlpha();
    }

    public TextStickerItem setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public TextStickerItem setShadowLayer(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
        return this;
    }
}
