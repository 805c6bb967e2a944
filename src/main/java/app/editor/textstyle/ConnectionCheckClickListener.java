/*
 * Handles the dialog's download button. With a network it calls onDownloadRequested, which shows
 * an ad, waits for one or downloads at once. Without a network it only shows a toast.
 */
package app.editor.textstyle;

import android.view.View;
import android.widget.Toast;

import app.util.CommonUtils;

public class ConnectionCheckClickListener implements View.OnClickListener {
    public final StickerItemClickListener stickerItem;
    public ConnectionCheckClickListener(StickerItemClickListener itemClickListener) {
        stickerItem = itemClickListener;
    }
    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(stickerItem.adapter.fragment.getActivity())) {
            stickerItem.adapter.fragment.onDownloadRequested();
        } else {
            Toast.makeText(stickerItem.adapter.fragment.getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
