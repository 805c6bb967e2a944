/*
 * Applies a text color picked in the gallery to both the text and the hint of the shared field, at
 * the opacity currently stored on the editor. It then marks the picked cell in the adapter.
 */
package app.editor.textstyle;

import app.util.CommonUtils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.collage.adapter.TextColorAdapter;

public class TextColorSelectListener implements AdapterView.OnItemSelectedListener { 
	
	public final TextEditorFragment editor;
	public final TextColorAdapter adapter;
	
	public TextColorSelectListener( TextEditorFragment editor, TextColorAdapter adapter) { 
		this.editor = editor;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		editor.textColorState = 0;
		editor.textColor = CommonUtils.getTextColorList().get(position);
		editor.editText.setTextColor(CommonUtils.getTextColorList().get(position));
		EditText editText = editor.editText;
		// withAlpha keeps the color and replaces only its alpha, so the stored opacity survives a
		// color change; textOpacity 100 gives alpha 255.
		editText.setTextColor(
				editText.getTextColors().withAlpha(
						Math.round((float) editor.textOpacity /
								100f * 255f)));
		editor.editText.setHintTextColor(CommonUtils.getTextColorList().get(position));
		EditText hintEditText = editor.editText;
		// The hint takes the text's color list, which already carries the stored alpha, so text
		// and hint match.
		hintEditText.setHintTextColor(
				hintEditText.getTextColors().withAlpha(
						Math.round((float) editor.textOpacity /
								100f * 255f)));
		adapter.setSelectedPosition(position);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}
}
