/*
 * Handles the dialog's close icon: it dismisses the download dialog and hides the blur overlay,
 * and touches neither the download task nor the adapter.
 */
package app.editor.textstyle;

import android.view.View;

import app.collage.util.CollageUtils;

public class DismissDialogClickListener implements View.OnClickListener {
    public final StickerItemClickListener stickerItem;
    public DismissDialogClickListener(StickerItemClickListener itemClickListener) {
        stickerItem = itemClickListener;
    }
    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(stickerItem.adapter.fragment.progressDialog);
        stickerItem.adapter.fragment.blurLayout.setVisibility(View.GONE);
    }
}
