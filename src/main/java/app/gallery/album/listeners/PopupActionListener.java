/*
 * Carries out the choice from a thumbnail popup for the file and title held by the wrapped
 * ThumbnailClickListener. Detail fills a custom dialog with the title, the formatted file size and
 * the absolute path. Share turns the file into a content Uri and sends it through a chooser.
 * Delete asks for confirmation: DeleteConfirmListener handles Yes and DialogDismissListener
 * handles No.
 */
package app.gallery.album.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;

import app.gallery.album.popup.ActionPopupMenu;
import app.collage.util.CollageUtils;

/**
 * Handles a thumbnail popup choice. actionId is the ActionItem id from ThumbnailClickListener: 1
 * Detail, 2 Share, 3 Delete.
 */
public class PopupActionListener implements ActionPopupMenu.ActionItemListener {
    public final ThumbnailClickListener holder;
    public PopupActionListener(ThumbnailClickListener paramThumbnailClickListener) {
        holder = paramThumbnailClickListener;
    }

    @Override
    public void onActionSelected(ActionPopupMenu source, int pos, int actionId)
    {
        switch (actionId)
        {
            case 1:
            {
                // Each show creates a new dialog, and it closes only through its close view or a
                // system dismiss.
                final Dialog llDialog = new Dialog(holder.adapter.context, R.style.CustomDialog);
                llDialog.setContentView(R.layout.dialog_for_album_detail);
                ((TextView) llDialog.findViewById(R.id.txtTitle)).setText(holder.title);
                ((TextView) llDialog.findViewById(R.id.txtSize)).setText((CollageUtils.formatFileSize(holder.file.length())));
                ((TextView) llDialog.findViewById(R.id.txtPath)).setText(holder.file.getAbsolutePath());
                llDialog.findViewById(R.id.txtDialogClose).setOnClickListener(new DialogCloseListener(this,llDialog));
                llDialog.show();
            }
            // Each case returns, so no choice falls through into the next.
            return;
            case 2:
            {
                // FileProvider gives a content Uri under this authority instead of a file path.
                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths. The Uri is also kept on the adapter.
                holder.adapter.shareUri = FileProvider.getUriForFile(holder.adapter.context, "com.alvaza.collage.editor.beauty.provider", holder.file);
                Intent localIntent = new Intent("android.intent.action.SEND");
                localIntent.setType("image/*");
                localIntent.putExtra("android.intent.extra.STREAM", holder.adapter.shareUri);
                // The shared text goes out with the image stream, so targets that accept text
                // receive both.
                localIntent.putExtra("android.intent.extra.TEXT", CollageUtils.SHARE_TEXT);
                holder.adapter.activity.startActivity(Intent.createChooser(localIntent, "Share Image"));
                return ;
            }
            case 3:{
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(holder.adapter.context);
                localBuilder.setMessage("Are you sure want to delete this image?");
                localBuilder.setPositiveButton("Yes", new DeleteConfirmListener(this));
                localBuilder.setNegativeButton("No", new DialogDismissListener(this));
                // Not cancelable, so the confirmation closes only through Yes or No.
                localBuilder.setCancelable(false);
                localBuilder.show();
            }
        }
    }
}
