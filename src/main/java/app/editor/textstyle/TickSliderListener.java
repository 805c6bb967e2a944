/*
 * Responds to a shadow slider move by loading the matching preset from shadowList into the shared
 * shadow fields. It shows only that tick's label and redraws the text field's shadow with the
 * preset and the current shadow color.
 */
package app.editor.textstyle;

import android.view.View;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;

public class TickSliderListener implements DiscreteSlider.OnDiscreteSliderChangeListener { 
	
	public final TextEditorFragment editor;
	
	public TickSliderListener(TextEditorFragment editor) { 
		this.editor = editor;
	}
	
	@Override
	public void onPositionChanged(int position) {
		editor.selectedShadowIndex = position;
		editor.shadowRadius = editor.shadowList.get(position).getRadius();
		editor.shadowDx = editor.shadowList.get(position).getLeft();
		editor.shadowDy = editor.shadowList.get(position).getRight();
		
		// Child order matches tick order because addTickLabels adds the labels in index order.
		int size = editor.tickLabelLayout.getChildCount();
		
		for (int i = 0; i < size; i++) {
			if (i == position) {
				editor.tickLabelLayout.getChildAt(i).setVisibility(View.VISIBLE);
			} else {
				editor.tickLabelLayout.getChildAt(i).setVisibility(View.INVISIBLE);
			}
		}
		editor.editText.setShadowLayer(editor.shadowRadius,
				editor.shadowDx,
				editor.shadowDy,
				editor.shadowColor);
	}
}
