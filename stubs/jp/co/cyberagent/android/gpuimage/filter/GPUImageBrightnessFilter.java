// Stand-in for GPUImage's GPUImageBrightnessFilter: colour + brightness, brightness -1 .. 0 (unchanged) .. 1.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    /**
     * Fixed at construction; the library also has setBrightness.
     */
    private final float brightness;

    public GPUImageBrightnessFilter() {
        this(0.0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return scaleAndOffset(1, 1, 1, 255 * brightness);
    }
}
