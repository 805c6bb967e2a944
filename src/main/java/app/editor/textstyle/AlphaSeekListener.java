/*
 * Applies a seek bar value as the opacity of the editor's text and hint. It shows the value in a
 * label and stores it in the shared static TextEditorFragment.textOpacity.
 */
package app.editor.textstyle;

import android.widget.SeekBar;
import android.widget.TextView;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorFragment fragment;
    public final TextView label;
    public AlphaSeekListener(TextEditorFragment tef, TextView lbl) {
        fragment=tef;
        label=lbl;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(String.valueOf(progress));
        TextEditorFragment.textOpacity = progress;

        // The progress is read as a percentage: 50 gives 0.5 × 255 = 127.5, which Math.round makes
        // 128. withAlpha keeps the colors and replaces only their alpha, and both calls start from
        // the text colors.
        fragment.editText.setTextColor(fragment.editText.getTextColors().withAlpha(Math.round((progress / 100.0f) * 255)));
        fragment.editText.setHintTextColor(fragment.editText.getTextColors().withAlpha(Math.round((progress / 100.0f) * 255)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
