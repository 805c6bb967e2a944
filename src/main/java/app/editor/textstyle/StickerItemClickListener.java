/*
 * Opens the download dialog for one sticker pack row and wires up its buttons. With a network, it
 * records the pack's directory name on the fragment, builds a dialog that cannot be cancelled, and
 * shows it over the blur overlay. It then stores the dialog's views in the fragment's public
 * fields and fills them with the pack's name, description and banner. Finally it attaches the four
 * button listeners. Those listeners and DownloadTask reach the dialog only through these fields,
 * so this click must come before any of them runs.
 */
package app.editor.textstyle;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.R;

import app.util.CommonUtils;

public class StickerItemClickListener implements View.OnClickListener {
    /**
     * The adapter gives access to the pack list and, through its fragment field, to the shared
     * dialog state; position is fixed when the row was bound.
     */
    public final StickerFragment.StickerAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerFragment.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(this.adapter.fragment.getActivity())) {
            // DownloadTask reads this to build the URL and to choose the target folder.
            this.adapter.fragment.stickerDirectoryName = this.adapter.stickers.get(this.position).getStickerDirectoryName();
            // Every click builds a new dialog, which replaces the fragment's previous dialog and
            // its view fields.
            this.adapter.fragment.progressDialog = new Dialog(this.adapter.fragment.getActivity(), R.style.Custom_Dialog);
            this.adapter.fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.adapter.fragment.progressDialog.setContentView(R.layout.layout_progress_download_dialog);
            this.adapter.fragment.progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            this.adapter.fragment.progressDialog.show();
            // The done, close and cancel paths hide the blur overlay again.
            this.adapter.fragment.blurLayout.setVisibility(View.VISIBLE);
            this.adapter.fragment.progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The back button and taps outside cannot close the dialog, so its own buttons are the
            // only way out.
            this.adapter.fragment.progressDialog.setCancelable(false);
            this.adapter.fragment.progressDialog.setCanceledOnTouchOutside(false);
            if (!this.adapter.fragment.progressDialog.isShowing()) {
                this.adapter.fragment.progressDialog.show();
            }
            // Each view is looked up in the dialog's content and stored on the fragment, replacing
            // the references from any earlier dialog.
            this.adapter.fragment.progressLayout = (LinearLayout) this.adapter.fragment.progressDialog.findViewById(R.id.llProgress);
            this.adapter.fragment.doneLayout = (LinearLayout) this.adapter.fragment.progressDialog.findViewById(R.id.llDone);
            this.adapter.fragment.progressBar = (ProgressBar) this.adapter.fragment.progressDialog.findViewById(R.id.progressBar);
            this.adapter.fragment.progressText = (TextView) this.adapter.fragment.progressDialog.findViewById(R.id.txtProgress);
            this.adapter.fragment.cancelButton = (Button) this.adapter.fragment.progressDialog.findViewById(R.id.btn_Cancel);
            this.adapter.fragment.doneButton = (Button) this.adapter.fragment.progressDialog.findViewById(R.id.txtDone);
            this.adapter.fragment.downloadedText = (TextView) this.adapter.fragment.progressDialog.findViewById(R.id.txtDownloadedText);
            this.adapter.fragment.downloadButton = (Button) this.adapter.fragment.progressDialog.findViewById(R.id.btn_download);
            this.adapter.fragment.progressBarLayout = (RelativeLayout) this.adapter.fragment.progressDialog.findViewById(R.id.layout_progressbar);
            this.adapter.fragment.bannerImage = (ImageView) this.adapter.fragment.progressDialog.findViewById(R.id.img_sticker_banner);
            this.adapter.fragment.stickerNameText = (TextView) this.adapter.fragment.progressDialog.findViewById(R.id.txt_sticker_name);
            this.adapter.fragment.stickerSizeText = (TextView) this.adapter.fragment.progressDialog.findViewById(R.id.txt_sticker_size);
            this.adapter.fragment.dialogCancelIcon = (ImageView) this.adapter.fragment.progressDialog.findViewById(R.id.btn_dialog_cancel);
            this.adapter.fragment.stickerNameText.setText(this.adapter.stickers.get(this.position).getStickerName());
            this.adapter.fragment.stickerSizeText.setText(this.adapter.stickers.get(this.position).getStickerDiscription());
            this.adapter.fragment.bannerImage.setImageResource(this.adapter.stickers.get(this.position).getStickerBanner());
            // Stays indeterminate until DownloadTask.onPreExecute switches it to percentage
            // progress.
            this.adapter.fragment.progressBar.setIndeterminate(true);
            // Each listener keeps this instance so it can reach the fragment and its dialog views.
            adapter.fragment.downloadButton.setOnClickListener(new ConnectionCheckClickListener(this));
            adapter.fragment.cancelButton.setOnClickListener(new CancelDownloadClickListener(this));
            adapter.fragment.doneButton.setOnClickListener(new CloseDialogClickListener(this));
            adapter.fragment.dialogCancelIcon.setOnClickListener(new DismissDialogClickListener(this));
        } else {
            // Without a network no dialog is built, so the fragment's dialog fields keep their
            // previous values.
            Toast.makeText(this.adapter.fragment.getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
