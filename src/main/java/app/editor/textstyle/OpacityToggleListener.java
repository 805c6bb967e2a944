package app.editor.textstyle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.zcw.togglebutton.ToggleButton;

public class OpacityToggleListener implements ToggleButton.OnToggleChanged {
    public final TextEditorFragment fragment;
    public OpacityToggleListener(TextEditorFragment tef) {
        fragment=tef;
    }

    /**
     * When off, the background becomes transparent. When on and bgColorState is non-zero, bgColor
     * is treated as a drawable resource id and tiled. Otherwise it is used as a color value.
     */
    @Override
    public void onToggle(boolean on) {
        TextEditorFragment.hasBackground = on;
        if (!TextEditorFragment.hasBackground) {
            fragment.editText.setBackgroundColor(0);
        } else if (TextEditorFragment.bgColorState != 0) {
            // Decode image and create the Bitmap
            Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), TextEditorFragment.bgColor);

            // Instantiate a drawable from the Bitmap
            BitmapDrawable bitmapDrawable = new BitmapDrawable(fragment.getResources(), bitmap);

            // Set repeat mode for processed image.
            // Values can be CLAMP, REPEAT & MIRROR
            bitmapDrawable.setTileModeXY(
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);


            // Use the processed drawable as the EditText background.
            fragment.editText.setBackground(bitmapDrawable);
        } else {
            fragment.editText.setBackgroundColor(TextEditorFragment.bgColor);
        }
        // bgOpacity is a percentage mapped to 0–255; for example, 50 gives round(127.5) = 128.
        // This applies to whichever background was just set, including the transparent one.
        fragment.editText.getBackground().setAlpha(Math.round((TextEditorFragment.bgOpacity / 100.0f) * 255));
    }
}
