/*
 * Applies a shadow color picked in the gallery by storing it in the shared shadow state and
 * redrawing the text field's shadow with it. It then marks the picked cell in the adapter.
 */
package app.editor.textstyle;

import app.util.CommonUtils;

import android.view.View;
import android.widget.AdapterView;

import app.collage.adapter.TextColorAdapter;

public class ShadowColorSelectListener implements AdapterView.OnItemSelectedListener { 
	
	public final TextEditorFragment editor;
	public final TextColorAdapter adapter;
	
	public ShadowColorSelectListener(TextEditorFragment editor, TextColorAdapter adapter) {
		this.editor = editor;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		editor.shadowColor = CommonUtils.getTextColorList().get(position);
		// Radius and offsets keep the values from the shadow slider's last pick, so only the
		// shadow color changes here.
		editor.editText.setShadowLayer(
				editor.shadowRadius,
				editor.shadowDx,
				editor.shadowDy,
				editor.shadowColor);
		adapter.setSelectedPosition(position);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
