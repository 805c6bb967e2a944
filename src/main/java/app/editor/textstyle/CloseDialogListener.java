/*
 * Handles the dialog's done button by dismissing the download dialog, rebuilding the pattern list
 * and hiding the blur overlay.
 */
package app.editor.textstyle;

import android.view.View;

import app.collage.util.CollageUtils;

public class CloseDialogListener implements View.OnClickListener {
    public final PatternItemListener patternItem;
    public CloseDialogListener(PatternItemListener it) {
        patternItem = it;
    }

    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(patternItem.adapter.fragment.downloadDialog);
        // A new adapter over CollageUtils.patterns rebinds every row, so each row's free button is
        // checked again against CommonUtils.getPatternFiles.
        patternItem.adapter.fragment.patternAdapter = patternItem.adapter.fragment.new PatternAdapter(patternItem.adapter.fragment.getActivity(), CollageUtils.patterns);
        patternItem.adapter.fragment.patternList.setAdapter(patternItem.adapter.fragment.patternAdapter);
        patternItem.adapter.fragment.blurLayout.setVisibility(View.GONE);
    }
}
