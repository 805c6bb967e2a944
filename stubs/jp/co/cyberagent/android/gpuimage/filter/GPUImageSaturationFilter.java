// Stand-in for GPUImage's GPUImageSaturationFilter: saturation 0 (grey) .. 1 (unchanged) .. 2.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageSaturationFilter extends GPUImageFilter {
    /**
     * Fixed at construction; the library also has setSaturation.
     */
    private final float saturation;

    public GPUImageSaturationFilter() {
        this(1.0f);
    }

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return saturation(saturation);
    }
}
