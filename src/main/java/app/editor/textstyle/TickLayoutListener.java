/*
 * Waits for the first layout pass of the tick label area, then unregisters itself and adds the
 * tick labels once, now that the area's width is measured.
 */
package app.editor.textstyle;

import android.view.ViewTreeObserver;

public class TickLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener { 
	
	public final TextEditorFragment editor;
	
	public TickLayoutListener(TextEditorFragment editor) { 
		this.editor = editor;
	}
	
	@Override
	public void onGlobalLayout() {
		editor.tickLabelLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		TextEditorFragment.addTickLabels(editor);
	}
}
