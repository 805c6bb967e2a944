/*
 * Lists the attribute resource ids a ToggleButton reads from XML, plus each attribute's index in
 * that array; the indexes must match array order, so ToggleButton_tbOnColor is 5 because
 * R.attr.tbOnColor sits sixth.
 */
package app.toggle;

import com.alvaza.collage.editor.beauty.R;

public final class ToggleButtonStyleable {
    public static final int ToggleButton_tbAnimate = 0;
    public static final int ToggleButton_tbAsDefaultOn = 1;
    public static final int ToggleButton_tbBorderWidth = 2;
    public static final int ToggleButton_tbOffBorderColor = 3;
    public static final int ToggleButton_tbOffColor = 4;
    public static final int ToggleButton_tbOnColor = 5;
    public static final int ToggleButton_tbSpotColor = 6;
    public static final int[] ToggleButton = {R.attr.tbAnimate, R.attr.tbAsDefaultOn, R.attr.tbBorderWidth, R.attr.tbOffBorderColor, R.attr.tbOffColor, R.attr.tbOnColor, R.attr.tbSpotColor};
}
