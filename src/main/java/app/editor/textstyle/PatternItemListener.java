/*
 * Opens the download dialog for one background row. With a network connection it records the row's
 * title in patternTitle and builds a non-cancelable dialog. It then copies the dialog's views into
 * fields of the fragment, fills in the title, size and banner, and attaches the four button
 * listeners. startDownload, the rewarded-ad callbacks and DownloadTask then work on those fields,
 * so they reach the dialog opened most recently.
 */
package app.editor.textstyle;

import app.util.CommonUtils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alvaza.collage.editor.beauty.R;

public class PatternItemListener implements View.OnClickListener {
    public final PatternFragment.PatternAdapter adapter;
    /**
     * Row index captured at bind time; it indexes adapter.backgrounds when the button is clicked.
     */
    public final int position;
    public PatternItemListener(PatternFragment.PatternAdapter it, int p) {
        adapter = it;
        position = p;
    }

    /**
     * When CommonUtils.isNetworkAvailable returns false, only a toast is shown and no dialog is created.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(adapter.fragment.getActivity())) {
            // DownloadTask builds its URL and folder name from patternTitle, so it must be set
            // before any download starts.
            adapter.fragment.patternTitle = adapter.backgrounds.get(position).getTitle();
            // Each click replaces downloadDialog; the button listeners read this field when
            // clicked, not the dialog they were attached from.
            adapter.fragment.downloadDialog = new Dialog(adapter.fragment.getActivity(), R.style.Custom_Dialog);
            adapter.fragment.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            adapter.fragment.downloadDialog.setContentView(R.layout.layout_progress_download_dialog);
            adapter.fragment.downloadDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            adapter.fragment.downloadDialog.show();
            // The overlay stays visible until CloseDialogListener, HideDialogListener or a
            // cancelled DownloadTask hides it.
            adapter.fragment.blurLayout.setVisibility(View.VISIBLE);
            adapter.fragment.downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Back presses and outside touches cannot close the dialog, so only its buttons and
            // the download flow dismiss it.
            adapter.fragment.downloadDialog.setCancelable(false);
            adapter.fragment.downloadDialog.setCanceledOnTouchOutside(false);
            if (!adapter.fragment.downloadDialog.isShowing()) {
                adapter.fragment.downloadDialog.show();
            }
            // findViewById works only after setContentView; each assignment overwrites the views
            // of any earlier dialog.
            adapter.fragment.progressLayout = adapter.fragment.downloadDialog.findViewById(R.id.llProgress);
            adapter.fragment.doneLayout = adapter.fragment.downloadDialog.findViewById(R.id.llDone);
            adapter.fragment.progressBar = adapter.fragment.downloadDialog.findViewById(R.id.progressBar);
            adapter.fragment.progressText =  adapter.fragment.downloadDialog.findViewById(R.id.txtProgress);
            adapter.fragment.cancelButton = adapter.fragment.downloadDialog.findViewById(R.id.btn_Cancel);
            adapter.fragment.doneButton = adapter.fragment.downloadDialog.findViewById(R.id.txtDone);
            adapter.fragment.doneText = adapter.fragment.downloadDialog.findViewById(R.id.txtDownloadedText);
            adapter.fragment.downloadButton = adapter.fragment.downloadDialog.findViewById(R.id.btn_download);
            adapter.fragment.progressContainer = adapter.fragment.downloadDialog.findViewById(R.id.layout_progressbar);
            adapter.fragment.stickerBanner = adapter.fragment.downloadDialog.findViewById(R.id.img_sticker_banner);
            adapter.fragment.stickerName = adapter.fragment.downloadDialog.findViewById(R.id.txt_sticker_name);
            adapter.fragment.stickerSize = adapter.fragment.downloadDialog.findViewById(R.id.txt_sticker_size);
            adapter.fragment.dialogCancel = adapter.fragment.downloadDialog.findViewById(R.id.btn_dialog_cancel);
            adapter.fragment.stickerName.setText(adapter.backgrounds.get(position).getTitle());
            adapter.fragment.stickerSize.setText(adapter.backgrounds.get(position).getSize());
            adapter.fragment.stickerBanner.setImageResource(adapter.backgrounds.get(position).getDownloadbanner());
            // Stays indeterminate until DownloadTask.onPreExecute switches it to a percentage.
            adapter.fragment.progressBar.setIndeterminate(true);
            // Each listener keeps this listener and reaches the fragment through adapter.fragment.
            adapter.fragment.downloadButton.setOnClickListener(new StartDownloadListener(this));
            adapter.fragment.cancelButton.setOnClickListener(new CancelDownloadListener(this));
            adapter.fragment.doneButton.setOnClickListener(new CloseDialogListener(this));
            adapter.fragment.dialogCancel.setOnClickListener(new HideDialogListener(this));
        } else {
            Toast.makeText(adapter.fragment.getActivity(), "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
