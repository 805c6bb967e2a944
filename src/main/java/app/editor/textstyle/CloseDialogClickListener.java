/*
 * Handles the dialog's done button: it dismisses the download dialog, hides the blur overlay and
 * sets a new StickerAdapter over CollageUtils.stickerList.
 */
package app.editor.textstyle;

import android.view.View;

import app.collage.util.CollageUtils;

public class CloseDialogClickListener implements View.OnClickListener {
    public final StickerItemClickListener stickerItem;
    public CloseDialogClickListener(StickerItemClickListener itemClickListener) {
        stickerItem = itemClickListener;
    }
    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(stickerItem.adapter.fragment.progressDialog);
        stickerItem.adapter.fragment.blurLayout.setVisibility(View.GONE);
        // A new adapter rebinds every row, so each row's download button is checked again against
        // the files now on disk.
        stickerItem.adapter.fragment.stickerAdapter = stickerItem.adapter.fragment.new StickerAdapter(stickerItem.adapter.fragment.getActivity(), CollageUtils.stickerList);
        stickerItem.adapter.fragment.recyclerView.setAdapter(stickerItem.adapter.fragment.stickerAdapter);
    }
}
