/*
 * Opens the download dialog for one row of the pattern list. It builds a dialog that cannot be
 * cancelled, shows the blur overlay, and stores the dialog's views in fields of the pattern
 * screen. It fills those views with the pattern's title, size and banner and wires four buttons to
 * the other download listeners. Those listeners receive this instance and reach the screen through
 * holder.activity, so every field set here must be in place before any button is pressed.
 */
package app.collage.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.collagemaker.ActivityPatternImageSelection;

import app.util.CommonUtils;

public class DownloadClickListener implements View.OnClickListener {
    /**
     * holder is the pattern adapter, and position is the row index into its patterns list.
     */
    public final ActivityPatternImageSelection.PatternAdapter holder;
    public final int position;

    public DownloadClickListener(ActivityPatternImageSelection.PatternAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // When CommonUtils.isNetworkAvailable returns false, only the connection toast is shown and no dialog is
        // built.
        if (CommonUtils.isNetworkAvailable(holder.activity.activity)) {
            // The chosen title is kept on the screen object, where it outlives this dialog.
            holder.activity.patternName = holder.patterns.get(position).getTitle();
            // Each click builds a new Dialog and replaces the one in progressDialog, so the
            // dismiss and apply handlers act on the newest dialog.
            holder.activity.progressDialog = new Dialog(holder.activity.activity, R.style.Custom_Dialog);
            holder.activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            holder.activity.progressDialog.setContentView(R.layout.layout_progress_download_dialog);
            holder.activity.progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            holder.activity.progressDialog.show();
            holder.activity.blurLayout.setVisibility(View.VISIBLE);
            // The size is set after show(), and WRAP_CONTENT fits the window to the dialog's
            // layout in both directions.
            holder.activity.progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both back-press cancel and outside-touch cancel are turned off, so the dialog closes
            // only from code, such as the dismiss and apply handlers.
            holder.activity.progressDialog.setCancelable(false);
            holder.activity.progressDialog.setCanceledOnTouchOutside(false);

            // show() has already run above, so this call runs only if the dialog is not showing at
            // this point.
            if (!holder.activity.progressDialog.isShowing()) {
                holder.activity.progressDialog.show();
            }

            // findViewById on the dialog searches its content view, so these lookups have to come
            // after setContentView.
            holder.activity.downloadProgressLayout = holder.activity.progressDialog.findViewById(R.id.llProgress);
            holder.activity.resultLayout = holder.activity.progressDialog.findViewById(R.id.llDone);

            holder.activity.progressBar = holder.activity.progressDialog.findViewById(R.id.progressBar);
            holder.activity.progressPerSentageText = holder.activity.progressDialog.findViewById(R.id.txtProgress);
            holder.activity.btnCancel = holder.activity.progressDialog.findViewById(R.id.btn_Cancel);
            holder.activity.actionButton = holder.activity.progressDialog.findViewById(R.id.txtDone);
            holder.activity.resultText = holder.activity.progressDialog.findViewById(R.id.txtDownloadedText);
            holder.activity.btnDownload = holder.activity.progressDialog.findViewById(R.id.btn_download);

            holder.activity.progressLayout = holder.activity.progressDialog.findViewById(R.id.layout_progressbar);
            holder.activity.thumbnailImage = holder.activity.progressDialog.findViewById(R.id.img_sticker_banner);
            holder.activity.infoText = holder.activity.progressDialog.findViewById(R.id.txt_sticker_name);
            holder.activity.captionText = holder.activity.progressDialog.findViewById(R.id.txt_sticker_size);
            // previewImage is bound to the view with id btn_dialog_cancel, which gets the dismiss
            // handler below.
            holder.activity.previewImage = holder.activity.progressDialog.findViewById(R.id.btn_dialog_cancel);

            holder.activity.infoText.setText(holder.patterns.get(position).getTitle());
            holder.activity.captionText.setText(holder.patterns.get(position).getSize());
            holder.activity.thumbnailImage.setImageResource(holder.patterns.get(position).getDownloadbanner());
            // The bar starts in indeterminate mode, showing activity without a percentage.
            holder.activity.progressBar.setIndeterminate(true);
            // All four handlers share this listener, and through it the screen's progressDialog,
            // downloadTask and blurLayout.
            holder.activity.btnDownload.setOnClickListener(new DownloadCheckListener(DownloadClickListener.this));
            holder.activity.btnCancel.setOnClickListener(new CancelDownloadListener(DownloadClickListener.this));
            holder.activity.actionButton.setOnClickListener(new ApplyPatternListener(DownloadClickListener.this));
            holder.activity.previewImage.setOnClickListener(new DismissDialogListener(DownloadClickListener.this));
        } else {
            Toast.makeText(holder.activity, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
