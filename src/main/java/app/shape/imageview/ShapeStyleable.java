/*
 * Forwards the generated attribute array and its siShape index, so obtainStyledAttributes results
 * can be read from this package.
 */
package app.shape.imageview;

import com.alvaza.collage.editor.beauty.R;

/**
 * The ShaderImageView styleable read by PorterShapeImageView: siShape is the mask drawable.
 */
public final class ShapeStyleable {

    public static final int[] ShaderImageView = R.styleable.ShaderImageView;

    public static final int ShaderImageView_siShape = R.styleable.ShaderImageView_siShape;

    private ShapeStyleable() {
    }
}
