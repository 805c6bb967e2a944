/*
 * Draws the mask for the PorterImageView base from a Drawable taken from the siShape attribute or
 * from setShape. When the base calls paintMaskCanvas with a canvas and size, a bitmap shape whose
 * natural size differs from the view is scaled uniformly to fit and centered, while any other
 * drawable is stretched over the whole w by h area. Every constructor calls initAttributes, which
 * creates the scaleMatrix that paintMaskCanvas relies on.
 */
package com.MineBex.mylib.collage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.shape.imageview.mask.PorterImageView;

public class PorterShapeImageView extends PorterImageView {
    public Drawable shape;
    public Matrix scaleMatrix;
    public Matrix transformMatrix;

    @Override
    public void paintMaskCanvas(Canvas canvas, Paint paint, int w, int h) {
        if (shape != null) {
            if (shape instanceof BitmapDrawable) {
                transformMatrix = null;

                final int iw = shape.getIntrinsicWidth();
                final int ih = shape.getIntrinsicHeight();
                // Scaling is skipped when the bitmap has no usable size or already matches the
                // view; for a 200x100 view and a 50x50 bitmap, scale is min(4, 2) = 2, giving a
                // 100x100 image shifted by (50, 0).
                if ((iw > 0 && ih > 0) && !(w == iw && h == ih)) {
                    shape.setBounds(0, 0, iw, ih);

                    // Fit the bitmap inside the view and center it
                    final float scale = Math.min((float) w / iw, (float) h / ih);
                    scaleMatrix.setScale(scale, scale);
                    scaleMatrix.postTranslate((int) ((w - scale * iw) * 0.5f + 0.5f), (int) ((h - scale * ih) * 0.5f + 0.5f));
                    transformMatrix = scaleMatrix;
                }

                // transformMatrix was reset to null above, so a matrix computed for an earlier
                // size is not reused; when it stays null, the code falls through to the stretch
                // path below.
                if (transformMatrix != null) {
                    int saveCount = canvas.getSaveCount();
                    canvas.save();
                    canvas.concat(scaleMatrix);
                    shape.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    return;
                }
            }
            shape.setBounds(0, 0, w, h);
            shape.draw(canvas);
        }
    }

    public PorterShapeImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, app.shape.imageview.ShapeStyleable.ShaderImageView, defStyle, 0);
            shape = a.getDrawable(app.shape.imageview.ShapeStyleable.ShaderImageView_siShape);
            a.recycle();
        }
        scaleMatrix = new Matrix();
    }

    public void setShape(Drawable shape) {
        this.shape = shape;
        invalidate();
    }
}
