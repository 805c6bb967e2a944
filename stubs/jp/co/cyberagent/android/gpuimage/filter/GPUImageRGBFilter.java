// Stand-in for GPUImage's GPUImageRGBFilter: scales each colour channel (1 = unchanged).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageRGBFilter extends GPUImageFilter {
    /**
     * Fixed here; the library also has setRed, setGreen, setBlue.
     */
    private final float red, green, blue;

    public GPUImageRGBFilter() {
        this(1.0f, 1.0f, 1.0f);
    }

    public GPUImageRGBFilter(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return scaleAndOffset(red, green, blue, 0);
    }
}
