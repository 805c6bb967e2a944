// Stand-in for the Android Image Cropper's CropImageView: shows a bitmap fitted in the view under a
// crop window that touch moves (inside) and resizes (edges, corners), optionally at a fixed aspect
// ratio, and crops the bitmap to that window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A single plain View here. The library's CropImageView is a FrameLayout that holds an image view
 * and a separate crop overlay view.
 */
public class CropImageView extends View {
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Carries only the bitmap and the error. The library's result also gives the original URI, the
     * crop rectangle and the rotation.
     */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float touchRadius = 24 * getResources().getDisplayMetrics().density;
    private final float minWindowSize = 40 * getResources().getDisplayMetrics().density;
    private Bitmap bitmap;
    /** The crop window, in bitmap pixels. */
    private final RectF window = new RectF();
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private boolean showCropOverlay = true;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private CropShape cropShape = CropShape.RECTANGLE;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    /** The grabbed part of the window while a touch lasts: edge bits or MOVE; 0 when none. */
    private int handle;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropWindow();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public CropShape getCropShape() {
        return cropShape;
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        // Only stored: nothing here loads a URI or calls this listener. The library calls it when
        // setImageUriAsync finishes.
        onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    /** The part of the bitmap under the crop window (a rectangle; CropImage.toOvalBitmap makes it oval). */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        // Crops from the bitmap exactly as given. The library also applies the view's rotation to
        // the cropped result.
        window.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(1, r.width()), Math.max(1, r.height()));
    }

    /** Crops, then hands the result to the OnCropImageCompleteListener on the main looper. */
    public void getCroppedImageAsync() {
        // The crop runs on the calling thread and only the callback is posted. The library does
        // the cropping on a background task.
        Bitmap cropped = null;
        Exception error = null;
        try {
            cropped = getCroppedImage();
            if (cropped == null) {
                error = new IllegalStateException("No image to crop");
            }
        } catch (RuntimeException e) {
            error = e;
        }
        final CropResult result = new CropResult(cropped, error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    /** The largest window of the fixed aspect ratio centred on the image, or the whole image. */
    private void resetCropWindow() {
        if (bitmap != null) {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                float cw = Math.min(w, h * ratio), ch = cw / ratio;
                window.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
            } else {
                // Without a fixed ratio, the window here covers the whole bitmap. The library's
                // first window is instead inset by a padding ratio of 0.1 on each side.
                window.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    /** Bitmap-to-view scale of the fitted image. */
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /** The fitted, centred image in view coordinates. */
    private RectF imageRect() {
        float s = scale();
        float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = imageRect();
        canvas.drawBitmap(bitmap, null, image, paint);
        if (!showCropOverlay) {
            return;
        }
        float s = scale();
        RectF view = new RectF(image.left + window.left * s, image.top + window.top * s,
                image.left + window.right * s, image.top + window.bottom * s);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(image, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) {
            outside.addOval(view, Path.Direction.CW);
        } else {
            outside.addRect(view, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(outside, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (cropShape == CropShape.OVAL) {
            canvas.drawOval(view, paint);
        } else {
            canvas.drawRect(view, paint);
        }
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && handle != 0)) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = view.left + view.width() * i / 3, y = view.top + view.height() * i / 3;
                canvas.drawLine(x, view.top, x, view.bottom, paint);
                canvas.drawLine(view.left, y, view.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !showCropOverlay || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = scale();
        RectF image = imageRect();
        // touch point in bitmap pixels
        float x = (event.getX() - image.left) / s, y = (event.getY() - image.top) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = pickHandle(x, y, touchRadius / s);
                lastX = x;
                lastY = y;
                invalidate();
                return handle != 0;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, x - lastX));
                    float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, y - lastY));
                    window.offset(dx, dy);
                } else if (handle != 0) {
                    resize(x, y, minWindowSize / s);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }


    /** Which edges (LEFT|TOP|RIGHT|BOTTOM bits) lie within reach of the point, else MOVE inside, else 0. */
    private int pickHandle(float x, float y, float reach) {
        boolean inY = y > window.top - reach && y < window.bottom + reach;
        boolean inX = x > window.left - reach && x < window.right + reach;
        int h = 0;
        if (inY && Math.abs(x - window.left) < reach) h |= LEFT;
        else if (inY && Math.abs(x - window.right) < reach) h |= RIGHT;
        if (inX && Math.abs(y - window.top) < reach) h |= TOP;
        else if (inX && Math.abs(y - window.bottom) < reach) h |= BOTTOM;
        if (h == 0 && window.contains(x, y)) h = MOVE;
        return h;
    }

    /** Moves the grabbed edges to the point, keeping the window inside the image (and at the fixed ratio). */
    private void resize(float x, float y, float min) {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        boolean horizontal = (handle & (LEFT | RIGHT)) != 0, vertical = (handle & (TOP | BOTTOM)) != 0;
        if (!fixedAspectRatio) {
            if ((handle & LEFT) != 0) window.left = Math.max(0, Math.min(x, window.right - min));
            if ((handle & RIGHT) != 0) window.right = Math.min(bw, Math.max(x, window.left + min));
            if ((handle & TOP) != 0) window.top = Math.max(0, Math.min(y, window.bottom - min));
            if ((handle & BOTTOM) != 0) window.bottom = Math.min(bh, Math.max(y, window.top + min));
            return;
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float cx = window.centerX(), cy = window.centerY();
        // anchors: the edges opposite the grabbed ones stay put
        float ax = (handle & LEFT) != 0 ? window.right : window.left;
        float ay = (handle & TOP) != 0 ? window.bottom : window.top;
        float w = (handle & LEFT) != 0 ? ax - x : x - ax;
        float h = (handle & TOP) != 0 ? ay - y : y - ay;
        float maxW = (handle & LEFT) != 0 ? ax : bw - ax;
        float maxH = (handle & TOP) != 0 ? ay : bh - ay;
        if (horizontal && vertical) {
            w = Math.max(w, h * ratio);
            maxW = Math.min(maxW, maxH * ratio);
        } else if (horizontal) {
            maxW = Math.min(maxW, 2 * Math.min(cy, bh - cy) * ratio);
        } else {
            w = h * ratio;
            maxW = Math.min(2 * Math.min(cx, bw - cx), maxH * ratio);
        }
        w = Math.max(Math.min(min, maxW), Math.min(w, maxW));
        h = w / ratio;
        float left = horizontal ? ((handle & LEFT) != 0 ? ax - w : ax) : cx - w / 2;
        float top = vertical ? ((handle & TOP) != 0 ? ay - h : ay) : cy - h / 2;
        window.set(left, top, left + w, top + h);
    }
}
