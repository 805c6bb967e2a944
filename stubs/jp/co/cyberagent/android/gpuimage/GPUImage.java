// Stand-in for GPUImage: applies the filter on the CPU through its android.graphics.ColorMatrix, since
// the library renders with OpenGL, which the Robolectric host lacks.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();

    /**
     * Context is ignored; the library's constructor checks it for OpenGL ES 2.0 support and throws
     * without it.
     */
    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A new bitmap: the given one with the current filter applied; the given one is left as it is. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
