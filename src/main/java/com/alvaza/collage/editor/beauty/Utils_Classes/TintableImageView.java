/*
 * ImageView that recolours its image from a ColorStateList, so the tint follows pressed, selected
 * or other drawable states. When the view is inflated from XML, the list is read from the first
 * attribute of the TintableImageView styleable. It can be replaced later through
 * setColorFilter(ColorStateList), and drawableStateChanged reapplies the colour that matches the
 * current state.
 */
package com.alvaza.collage.editor.beauty.Utils_Classes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.collage.editor.beauty.shared.Styleable;

public class TintableImageView extends ImageView {
    public ColorStateList tintList;

    /**
     * Created without attributes, the view has a null tintList, so no tint applies until
     * setColorFilter(ColorStateList) supplies one.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.TintableImageView, 0, 0);
        this.tintList = obtainStyledAttributes.getColorStateList(0);
        obtainStyledAttributes.recycle();
    }

    public TintableImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.TintableImageView, defStyleAttr, 0);
        this.tintList = obtainStyledAttributes.getColorStateList(0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        ColorStateList colorStateList = this.tintList;
        // A stateless list is skipped here because its colour cannot change with state.
        if (colorStateList != null && colorStateList.isStateful()) {
            setColorFilter(this.tintList.getColorForState(getDrawableState(), 0));
        }
    }

    /**
     * The list must be non-null because it is dereferenced at once; when no state matches, 0 is
     * passed as the colour.
     */
    public void setColorFilter(ColorStateList colorStateList) {
        this.tintList = colorStateList;
        super.setColorFilter(this.tintList.getColorForState(getDrawableState(), 0));
    }
}
