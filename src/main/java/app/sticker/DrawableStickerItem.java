/*
 * Implements StickerItem for one Drawable. Its size comes from the drawable's intrinsic size,
 * realBounds caches a rectangle of that size at the origin, and draw applies the sticker matrix
 * first, so the matrix alone places the picture.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker: the drawable at its intrinsic size, placed by the sticker matrix.
 */
public class DrawableStickerItem extends StickerItem {
    private Drawable drawable;
    private final Rect realBounds = new Rect();

    public DrawableStickerItem(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Drawables with no intrinsic size report -1 here.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public StickerItem setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Recomputed whenever the drawable changes, because getWidth and getHeight read the new
        // drawable.
        realBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerItem setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }
}
