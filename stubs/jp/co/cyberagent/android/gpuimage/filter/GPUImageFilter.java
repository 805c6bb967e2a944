// Stand-in for GPUImage's GPUImageFilter: the base filter, which leaves colours unchanged.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageFilter {
    public GPUImageFilter() {
    }

    /** Stand-in only: the filter as a colour matrix over 0..255 channels (here the identity). */
    public ColorMatrix getColorMatrix() {
        return new ColorMatrix();
    }

    /** A matrix that scales R, G and B and then adds the offset (in 0..255 units); alpha is kept. */
    static ColorMatrix scaleAndOffset(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{
                r, 0, 0, 0, offset,
                0, g, 0, 0, offset,
                0, 0, b, 0, offset,
                0, 0, 0, 1, 0});
    }

    /** mix(grey, colour, saturation) with GPUImage's luminance weights. */
    static ColorMatrix saturation(float s) {
        float r = 0.2125f * (1 - s), g = 0.7154f * (1 - s), b = 0.0721f * (1 - s);
        return new ColorMatrix(new float[]{
                r + s, g, b, 0, 0,
                r, g + s, b, 0, 0,
                r, g, b + s, 0, 0,
                0, 0, 0, 1, 0});
    }
}
