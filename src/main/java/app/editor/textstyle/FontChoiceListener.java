/*
 * Applies the font picked in the font list to the editor text, and records it as selected in the
 * shared static adapter and typeface fields.
 */
package app.editor.textstyle;

import android.graphics.Typeface;
import android.view.View;

import app.collage.editor.utils.FontTouchListener;

public class FontChoiceListener implements FontTouchListener.ItemClickCallback {
    public final TextEditorFragment fragment;
    public FontChoiceListener(TextEditorFragment tef) {
        fragment=tef;
    }

    @Override
    public void onItemClick(View childView, int position) {

        // The clicked position indexes fontNames, so that list must follow the same order as the
        // rows.
        Typeface Custom_font = fragment.fontHelper.getTypeface(fragment.fontNames.get(position));
        TextEditorFragment.fontAdapter.setSelectedPosition(position);
        TextEditorFragment.fontTypeface = Custom_font;
        fragment.editText.setTypeface(TextEditorFragment.fontTypeface);

    }
}
