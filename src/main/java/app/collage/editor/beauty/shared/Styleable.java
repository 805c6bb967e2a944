/*
 * Holds a static alias to the TintableImageView attribute array for code outside the R package.
 */
package app.collage.editor.beauty.shared;

import com.alvaza.collage.editor.beauty.R;

/**
 * The TintableImageView styleable; its attribute at index 0 is the tint colour state list.
 */
public final class Styleable {

    /**
     * The same array object as in R, so index 0 reads the tint attribute when styled attributes
     * are obtained with it.
     */
    public static final int[] TintableImageView = R.styleable.TintableImageView;

    private Styleable() {
    }
}
