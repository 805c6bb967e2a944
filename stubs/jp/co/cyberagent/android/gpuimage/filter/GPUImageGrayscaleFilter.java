// Stand-in for GPUImage's GPUImageGrayscaleFilter: luminance in every channel.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public GPUImageGrayscaleFilter() {
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return saturation(0);
    }
}
