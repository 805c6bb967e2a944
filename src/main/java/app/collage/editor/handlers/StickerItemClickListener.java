/*
 * Click handler for one row of the sticker download list, bound to that row's position in the
 * adapter's stickers list. With a network connection it opens a non-cancelable progress dialog on
 * the owning activity and shows the blur overlay. It stores the dialog's views in the activity's
 * fields and fills in the chosen sticker's name, description and banner. It also wires four dialog
 * controls to listeners that keep this object as holder. Without a network it shows a toast and
 * leaves the activity untouched.
 */
package app.collage.editor.handlers;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StickerDownloadActivity;

public class StickerItemClickListener implements View.OnClickListener {
    /**
     * This index into adapter.stickers is fixed at bind time; if the list changes afterwards, a
     * click uses whatever sticker now sits at this index.
     */
    public final int position;
    public final StickerDownloadActivity.StickerAdapter adapter;

    public StickerItemClickListener(StickerDownloadActivity.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (CommonUtils.isNetworkAvailable(adapter.activity.activity)) {
            // Each click overwrites stickerDirName and dialog on the activity with this row's
            // values.
            adapter.activity.stickerDirName = adapter.stickers.get(position).getStickerDirectoryName();
            adapter.activity.dialog = new Dialog(adapter.activity, R.style.Custom_Dialog);
            adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.activity.dialog.setContentView(R.layout.layout_progress_download_dialog);
            adapter.activity.dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            adapter.activity.dialog.show();
            adapter.activity.blurLayout.setVisibility(View.VISIBLE);
            adapter.activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Back presses and outside touches cannot close the dialog, so it is closed through
            // the controls wired below.
            adapter.activity.dialog.setCancelable(false);
            adapter.activity.dialog.setCanceledOnTouchOutside(false);
            if (!adapter.activity.dialog.isShowing()) {
                adapter.activity.dialog.show();
            }
            // Each lookup searches the new dialog's layout, and these fields replace any views
            // kept from an earlier dialog.
            adapter.activity.downloadLayout = (LinearLayout) adapter.activity.dialog.findViewById(R.id.llProgress);
            adapter.activity.loadingLayout = (LinearLayout) adapter.activity.dialog.findViewById(R.id.llDone);
            adapter.activity.progressBar = (ProgressBar) adapter.activity.dialog.findViewById(R.id.progressBar);
            adapter.activity.progressText = (TextView) adapter.activity.dialog.findViewById(R.id.txtProgress);
            adapter.activity.cancelButton = (Button) adapter.activity.dialog.findViewById(R.id.btn_Cancel);
            adapter.activity.retryButton = (Button) adapter.activity.dialog.findViewById(R.id.txtDone);
            adapter.activity.errorText = (TextView) adapter.activity.dialog.findViewById(R.id.txtDownloadedText);
            adapter.activity.downloadButton = (Button) adapter.activity.dialog.findViewById(R.id.btn_download);
            adapter.activity.progressLayout = (RelativeLayout) adapter.activity.dialog.findViewById(R.id.layout_progressbar);
            adapter.activity.thumbImage = (ImageView) adapter.activity.dialog.findViewById(R.id.img_sticker_banner);
            adapter.activity.descriptionText = (TextView) adapter.activity.dialog.findViewById(R.id.txt_sticker_name);
            adapter.activity.subtitleText = (TextView) adapter.activity.dialog.findViewById(R.id.txt_sticker_size);
            adapter.activity.previewImage = (ImageView) adapter.activity.dialog.findViewById(R.id.btn_dialog_cancel);
            // Name, description and banner all come from the same sticker at position.
            adapter.activity.descriptionText.setText(adapter.stickers.get(position).getStickerName());
            adapter.activity.subtitleText.setText(adapter.stickers.get(position).getStickerDiscription());
            adapter.activity.thumbImage.setImageResource(adapter.stickers.get(position).getStickerBanner());
            adapter.activity.progressBar.setIndeterminate(true);
            // All four listeners get this object, so each reaches the activity and its views
            // through holder.adapter.activity when clicked, not when wired.
            adapter.activity.downloadButton.setOnClickListener(new DownloadClickListener(this));
            adapter.activity.cancelButton.setOnClickListener(new CancelDownloadListener(this));
            adapter.activity.retryButton.setOnClickListener(new DoneClickListener(this));
            adapter.activity.previewImage.setOnClickListener(new HideProgressListener(this));
            return;
        }
        // Reached only when the network check fails, because the success path returns above.
        Toast.makeText(adapter.activity.getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
    }

}
