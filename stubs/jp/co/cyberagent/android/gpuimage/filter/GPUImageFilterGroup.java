// Stand-in for GPUImage's GPUImageFilterGroup: applies its filters one after another.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup() {
        this(new ArrayList<GPUImageFilter>());
    }

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    @Override
    public ColorMatrix getColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        for (GPUImageFilter filter : filters) {
            matrix.postConcat(filter.getColorMatrix());
        }
        return matrix;
    }
}
