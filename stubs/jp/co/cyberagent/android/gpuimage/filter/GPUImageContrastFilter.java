// Stand-in for GPUImage's GPUImageContrastFilter: (colour - 0.5) * contrast + 0.5, contrast 0 .. 1 (unchanged) .. 4.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {
    /**
     * Fixed at construction; the library also has setContrast.
     */
    private final float contrast;

    public GPUImageContrastFilter() {
        this(1.2f);
    }

    public GPUImageContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return scaleAndOffset(contrast, contrast, contrast, 127.5f * (1 - contrast));
    }
}
