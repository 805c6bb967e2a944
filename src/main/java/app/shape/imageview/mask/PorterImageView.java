/*
 * Masks an ImageView's picture. onSizeChanged allocates a mask bitmap of the view's size plus an
 * all-transparent one for comparison. Each onDraw clears the mask, lets the subclass paint it, and
 * composites the picture through it with DST_IN in an offscreen layer. Until a non-zero size
 * arrives, the view draws like a plain ImageView.
 */
package app.shape.imageview.mask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps only the part of its picture covered by a mask. Subclasses paint the mask
 * in paintMaskCanvas; the picture shows where the mask is opaque. When paintMaskCanvas paints
 * nothing (no shape), the whole picture is shown.
 */
public abstract class PorterImageView extends ImageView {
    /**
     * DST_IN keeps the picture only where the mask has alpha, scaled by that alpha: a mask alpha
     * of 128 leaves the picture about half transparent.
     */
    private static final PorterDuffXfermode PORTER_DUFF_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap maskBitmap;
    private Bitmap emptyBitmap;
    private Canvas maskCanvas;
    private Paint maskPaint;
    private Paint drawablePaint;

    public PorterImageView(Context context) {
        super(context);
        setup();
    }

    public PorterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PorterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // The picture fills the masked cell unless the layout asks for another scale type.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawablePaint.setFilterBitmap(true);
        drawablePaint.setXfermode(PORTER_DUFF_XFERMODE);
    }

    /**
     * Paints the mask for a view of width by height. Only the picture under what is painted here
     * stays visible.
     */
    protected abstract void paintMaskCanvas(Canvas maskCanvas, Paint maskPaint, int width, int height);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous bitmaps, and before the first non-zero size maskBitmap
        // stays null.
        if (w > 0 && h > 0) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            emptyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (maskBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        // The mask is repainted on every draw, so a new shape takes effect at the next invalidate.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskPaint.reset();
        maskPaint.setAntiAlias(true);
        // Only the paint's alpha counts under DST_IN, so opaque black marks full visibility.
        maskPaint.setColor(Color.BLACK);
        paintMaskCanvas(maskCanvas, maskPaint, getWidth(), getHeight());
        // sameAs compares size, config and every pixel, so an untouched mask falls back to the
        // plain draw.
        if (maskBitmap.sameAs(emptyBitmap)) {
            super.onDraw(canvas);
            return;
        }
        // Draw the picture into a layer, then keep only the pixels where the mask is opaque.
        int saveCount = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, drawablePaint);
        canvas.restoreToCount(saveCount);
    }
}
