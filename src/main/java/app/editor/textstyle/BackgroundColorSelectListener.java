/*
 * Handles a pick in the background-color gallery by storing the chosen color on the editor page.
 * It paints the color on the shared text field only when the background is switched on, then marks
 * the picked cell in the adapter.
 */
package app.editor.textstyle;

import app.util.CommonUtils;

import android.view.View;
import android.widget.AdapterView;

import app.collage.adapter.TextColorAdapter;

public class BackgroundColorSelectListener implements AdapterView.OnItemSelectedListener { 
	
	public final TextEditorFragment editor;
	public final TextColorAdapter adapter;
	
	public BackgroundColorSelectListener( TextEditorFragment editor, TextColorAdapter adapter) { 
		this.editor = editor;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A value of 0 records that a background color has been chosen; applyTextStyle checks this
		// value.
		editor.bgColorState = 0;
		editor.bgColor = CommonUtils.getTextColorList().get(position);
		if (editor.hasBackground) {
			editor.editText.setBackgroundColor(editor.bgColor);
			// Reapplies the stored opacity after the color change, mapping 0–100 to alpha 0–255;
			// for example, 50 gives round(127.5) = 128.
			editor.editText.getBackground().setAlpha(Math.round((float) editor.bgOpacity /
					100f * 255f));
		}
		adapter.setSelectedPosition(position);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}
}
