/*
 * Adds nothing to View.DragShadowBuilder, so its default size, touch point and drawing apply.
 */
package com.photo.collage.editor.core.common;

import android.view.View;

/**
 * Drag shadow of a collage cell: the cell as it is drawn, held at its centre.
 */
public class ImageShadowBuilder extends View.DragShadowBuilder {
    public ImageShadowBuilder(View view) {
        super(view);
    }
}
