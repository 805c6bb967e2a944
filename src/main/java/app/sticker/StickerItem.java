/*
 * Base of every sticker. Subclasses supply size, drawing and drawable, while this class owns the
 * matrix from sticker to view coordinates and uses it to map the centre and hit-test touches.
 * Scratch arrays are reused between calls, so only the returned PointF objects are allocated.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A sticker on a StickerView: something of getWidth() by getHeight() drawn through its own
 * matrix, which holds the position, scale, rotation and flip the user gave it.
 */
public abstract class StickerItem {
    private final Matrix matrix = new Matrix();
    private final Matrix inverseMatrix = new Matrix();
    /**
     * Returned by getBoundPoints itself and rewritten on every call, so a caller that keeps the
     * corners must copy them.
     */
    private final float[] boundPoints = new float[8];
    private final float[] point = new float[2];
    /**
     * Only getBoundPoints reads the flip flags; setting one does not change the matrix.
     */
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract StickerItem setDrawable(Drawable drawable);

    public abstract Drawable getDrawable();

    public abstract StickerItem setAlpha(int alpha);

    public Matrix getMatrix() {
        return matrix;
    }

    public StickerItem setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the argument do not move the sticker.
        this.matrix.set(matrix);
        return this;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public StickerItem setFlippedHorizontally(boolean flippedHorizontally) {
        this.flippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public StickerItem setFlippedVertically(boolean flippedVertically) {
        this.flippedVertically = flippedVertically;
        return this;
    }

    /**
     * The four corners in the sticker's own coordinates, in the order top-left, top-right,
     * bottom-left, bottom-right as seen on screen: a flipped sticker lists its corners mirrored,
     * so that after its matrix they land on the same screen corners as before the flip.
     */
    public float[] getBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // For a 100 by 50 sticker flipped horizontally only, the corners are (100,0), (0,0),
        // (100,50) and (0,50).
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                set(0, 0, w, 0, 0, h, w, h);
            } else {
                set(0, h, w, h, 0, 0, w, 0);
            }
        } else {
            if (!flippedVertically) {
                set(w, 0, 0, 0, w, h, 0, h);
            } else {
                set(w, h, 0, h, w, 0, 0, 0);
            }
        }
        return boundPoints;
    }

    private void set(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        boundPoints[0] = x1;
        boundPoints[1] = y1;
        boundPoints[2] = x2;
        boundPoints[3] = y2;
        boundPoints[4] = x3;
        boundPoints[5] = y3;
        boundPoints[6] = x4;
        boundPoints[7] = y4;
    }

    /**
     * Given in the sticker's own coordinates, before the matrix; getMappedCenterPoint gives the
     * view position.
     */
    public PointF getCenterPoint() {
        return new PointF(getWidth() / 2f, getHeight() / 2f);
    }

    public PointF getMappedCenterPoint() {
        point[0] = getWidth() / 2f;
        point[1] = getHeight() / 2f;
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the view point (x, y) lies on the sticker, whatever its rotation and scale. */
    public boolean contains(float x, float y) {
        // A matrix that cannot be inverted, such as one with scale 0, hits nothing.
        if (!matrix.invert(inverseMatrix)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverseMatrix.mapPoints(point);
        // Edges count as inside. For a 100 by 50 sticker scaled by 2 and moved by (10,10), view
        // point (210,110) maps to (100,50), which is contained.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
