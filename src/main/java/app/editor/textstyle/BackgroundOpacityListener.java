/*
 * Keeps the text background's opacity in step with its seek bar: it stores the 0–100 value on the
 * editor, shows it in the label and applies it at once as alpha to the field's background.
 */
package app.editor.textstyle;

import android.widget.SeekBar;
import android.widget.TextView;

public class BackgroundOpacityListener implements SeekBar.OnSeekBarChangeListener { 
	
	public final TextEditorFragment editor;
	public final TextView valueView;
	
	public BackgroundOpacityListener(TextEditorFragment editor, TextView valueView) { 
		this.editor = editor;
		this.valueView = valueView;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		editor.bgOpacity = progress;
		valueView.setText(String.valueOf(progress));
		editor.editText.getBackground().setAlpha(Math.round((float) progress / 100f * 255f));
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	
	}
}
