/*
 * Closes the download dialog from its close icon and hides the blur overlay, leaving the list
 * adapter and any running download as they are.
 */
package app.editor.textstyle;

import android.view.View;

import app.collage.util.CollageUtils;

public class HideDialogListener implements View.OnClickListener {
    public final PatternItemListener patternItem;
    public HideDialogListener(PatternItemListener it) {
        patternItem = it;
    }

    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(patternItem.adapter.fragment.downloadDialog);
        patternItem.adapter.fragment.blurLayout.setVisibility(View.GONE);
    }
}
