// Stand-in for GPUImage's GPUImageHueFilter: turns the hue by the given degrees (default 90) as the
// library does, by rotating the chroma in YIQ space, which is a linear map of RGB.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.ColorMatrix;

public class GPUImageHueFilter extends GPUImageFilter {
    private static final float[][] RGB_TO_YIQ = {
            {0.299f, 0.587f, 0.114f},
            {0.595716f, -0.274453f, -0.321263f},
            {0.211456f, -0.522591f, 0.31135f}};
    private static final float[][] YIQ_TO_RGB = {
            {1.0f, 0.9563f, 0.6210f},
            {1.0f, -0.2721f, -0.6474f},
            {1.0f, -1.1070f, 1.7046f}};

    private final float hue;

    public GPUImageHueFilter() {
        this(90.0f);
    }

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    @Override
    public ColorMatrix getColorMatrix() {
        // the library subtracts the hue adjustment from the chroma angle
        double angle = -Math.toRadians(hue % 360);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float[][] rotate = {{1, 0, 0}, {0, cos, -sin}, {0, sin, cos}};
        float[][] m = multiply(YIQ_TO_RGB, multiply(rotate, RGB_TO_YIQ));
        return new ColorMatrix(new float[]{
                m[0][0], m[0][1], m[0][2], 0, 0,
                m[1][0], m[1][1], m[1][2], 0, 0,
                m[2][0], m[2][1], m[2][2], 0, 0,
                0, 0, 0, 1, 0});
    }

    private static float[][] multiply(float[][] a, float[][] b) {
        float[][] c = new float[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                for (int k = 0; k < 3; k++) {
                    c[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return c;
    }
}
