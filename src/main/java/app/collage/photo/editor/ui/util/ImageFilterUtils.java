/*
 * Turns an Adjust slider value into a 4x5 ColorMatrix and installs it on the ImageView. Each
 * public method builds its own matrix and hands it to set(), which wraps it in a
 * ColorMatrixColorFilter.
 */
package app.collage.photo.editor.ui.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's Adjust sliders. Each sets a colour filter on the view from the slider progress,
 * where 100 is unchanged (range 0 to 200), replacing the previous adjustment.
 */
public class ImageFilterUtils {

    /** Contrast progress / 100 around mid grey. */
    public static void applyContrast(ImageView imageView, int progress) {
        float scale = progress / 100.0f;
        // The offset keeps mid grey fixed: at progress 150 the scale is 1.5 and translate is
        // -63.75, so a channel at 127.5 stays 127.5 while 200 becomes 236.25.
        float translate = (1.0f - scale) * 127.5f;
        set(imageView, new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
    }

    /** Adds (progress - 100) * 1.275 to each colour channel, so 0 and 200 are about black and white. */
    public static void applyLightness(ImageView imageView, float progress) {
        // At progress 140 the offset is 51, so a channel value of 100 becomes 151; the alpha row
        // is left as identity.
        float offset = (progress - 100.0f) * 1.275f;
        set(imageView, new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    /** Saturation progress / 100: 0 is grey, 200 doubles it. */
    public static void applySaturation(ImageView imageView, float progress) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(progress / 100.0f);
        set(imageView, matrix);
    }

    /** Above 100 raises red and lowers blue (warmer); below 100 the reverse (cooler). */
    public static void applyWarmth(ImageView imageView, float progress) {
        // Progress 200 gives a shift of 0.25, scaling red by 1.25 and blue by 0.75; progress 0
        // gives the reverse, and green and alpha stay at 1.
        float shift = (progress - 100.0f) / 400.0f;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1.0f + shift, 1.0f, 1.0f - shift, 1.0f);
        set(imageView, matrix);
    }

    private static void set(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
