package app.editor.textstyle;

import android.view.View;

import app.collage.util.CollageUtils;

public class CloseDialogListener implements View.OnClickListener {
    public final PatternItemListener fragment;
    public CloseDialogListener(PatternItemListener it) {
        fragment = it;
    }

    /**
     * Unlike HideDialogListener, this rebuilds the adapter, so the rows re-evaluate their
     * freeButton state after a download.
     */
    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(fragment.adapter.fragment.downloadDialog);
        fragment.adapter.fragment.patternAdapter = fragment.adapter.fragment.new PatternAdapter(fragment.adapter.fragment.getActivity(), CollageUtils.patterns);
        fragment.adapter.fragment.patternList.setAdapter(fragment.adapter.fragment.patternAdapter);
        fragment.adapter.fragment.blurLayout.setVisibility(View.GONE);
    }
}
