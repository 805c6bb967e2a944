// Stand-in for GPUImage's GPUImageColorInvertFilter: 1 - colour.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    public GPUImageColorInvertFilter() {
    }

    @Override
    public ColorMatrix getColorMatrix() {
        return scaleAndOffset(-1, -1, -1, 255);
    }
}
