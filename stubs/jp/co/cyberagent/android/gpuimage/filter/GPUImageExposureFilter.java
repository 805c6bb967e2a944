// Stand-in for GPUImage's GPUImageExposureFilter: colour * 2^exposure, exposure -10 .. 0 (unchanged) .. 10.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageExposureFilter extends GPUImageFilter {
    /**
     * Fixed at construction; the library also has setExposure.
     */
    private final float exposure;

    public GPUImageExposureFilter() {
        this(1.0f);
    }

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float factor = (float) Math.pow(2, exposure);
        return scaleAndOffset(factor, factor, factor, 0);
    }
}
