// Stand-in for GPUImage's GPUImageColorMatrixFilter: a 4x4 colour matrix (row per output channel)
// blended with the original colour by intensity.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
    /**
     * Intensity and matrix are fixed here; the library can change them through setIntensity and
     * setColorMatrix.
     */
    private final float intensity;
    private final float[] colorMatrix;

    public GPUImageColorMatrixFilter() {
        this(1.0f, new float[]{
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }

    public GPUImageColorMatrixFilter(float intensity, float[] colorMatrix) {
        this.intensity = intensity;
        this.colorMatrix = colorMatrix;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        float[] m = new float[20];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                float identity = row == col ? 1 : 0;
                m[row * 5 + col] = intensity * colorMatrix[row * 4 + col] + (1 - intensity) * identity;
            }
        }
        return new ColorMatrix(m);
    }
}
