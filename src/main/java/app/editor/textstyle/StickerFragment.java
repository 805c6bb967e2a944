/*
 * Lists sticker packs and downloads a chosen pack as a zip behind a rewarded video ad, then
 * extracts it into the app's files directory. StickerItemClickListener opens the dialog and stores
 * its views and the pack's directory name in this fragment's public fields. The download button
 * leads to onDownloadRequested. Closing a fully watched ad starts DownloadTask, which writes the
 * zip to zipPath; on success, unzipTask's Unzipper extracts it into stickerDir. The dialog view
 * fields are null until a row is clicked, so the download code depends on that order.
 */
package app.editor.textstyle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.errors.report.ErrorLogger;
import app.collage.util.CollageUtils;
import app.util.CommonUtils;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StickerFragment extends Fragment implements RewardedVideoAdListener {

    public RecyclerView recyclerView;
    public RewardedVideoAd adManager;
    public StickerAdapter stickerAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView dialogCancelIcon,bannerImage;
    public File stickerDir;

    /**
     * This is the current download; the cancel listener cancels it and clears its isActive flag.
     */
    public DownloadTask downloadTask;
    /**
     * StickerItemClickListener assigns these dialog views each time a dialog opens, and they are
     * null before that. DownloadTask and the ad callbacks use them.
     */
    public LinearLayout progressLayout,doneLayout;
    public RelativeLayout progressBarLayout,blurLayout;
    public ProgressBar progressBar;
    public Button downloadButton,cancelButton,doneButton;
    public TextView progressText,downloadedText,stickerNameText,stickerSizeText;

    /**
     * Set from the clicked row and used both as the zip name in the download URL and to choose the
     * target folder.
     */
    public String stickerDirectoryName;
    public Dialog progressDialog;
    /**
     * One shared zip path on external storage. Every download overwrites it, and
     * unzipDownloadedFile reads it back.
     */
    public String zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    /**
     * Set when a video completes and cleared when it closes, so only a fully watched video starts
     * the download.
     */
    public boolean rewardEarned = false;
    /**
     * Once an ad has failed to load, onDownloadRequested downloads directly whenever no ad is
     * loaded, instead of showing the loading dialog.
     */
    public boolean adLoadFailed = false;
    /**
     * Shown while the user waits for an ad to load; the load and failure callbacks dismiss it.
     */
    public SpotsDialog loadingDialog;

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // If the ad closes before completion, nothing starts, and the dialog stays at its download
        // button.
        if (rewardEarned) {
            rewardEarned = false;
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            // A new task is built every time, because an AsyncTask instance can be executed only
            // once.
            downloadTask = new DownloadTask();
            downloadTask.execute();
        }
        // Preloads the next ad so that a later download need not wait.
        requestRewardedAd();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Reacts only when the user is waiting on the loading dialog. It then retries the request,
        // which now finds the ad loaded and shows it.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            onDownloadRequested();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The user must press download again, and that press now downloads without an ad.
        adLoadFailed = true;
    }

    /**
     * Downloads the pack's zip off the UI thread, reports progress as a percentage, then updates
     * the dialog and starts extraction on success.
     */
    public class DownloadTask extends AsyncTask<Void, Integer, Void> {

        /**
         * The cancel button clears this flag; onPostExecute then closes the dialog instead of
         * showing the result.
         */
        public volatile boolean isActive = true;
        /**
         * Holds "true" after a full copy and "false" after an exception. It stays empty when the
         * server reports no positive length, and onPostExecute treats that as a failure.
         */
        public String download = "";
        public int lengthOfFile;

        @Override
        protected void onPreExecute() {
            // Switches the bar from the indeterminate state set by the caller to the percentage
            // mode that onProgressUpdate feeds.
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            String stickerDir_Name = stickerDirectoryName;
            // A name found in CollageUtils.stickerList is redirected to the fixed folder stickers,
            // while the URL below still uses the original name.
            for (int i = 0; i < CollageUtils.stickerList.size(); i++) {
                if (stickerDir_Name.equals(CollageUtils.stickerList.get(i).getStickerDirectoryName())) {
                    stickerDir_Name = "stickers";
                    break;
                }
            }
            // Stored in a fragment field because unzipDownloadedFile later reads it as the
            // extraction target.
            stickerDir = new File(String.valueOf(getActivity().getFilesDir()), stickerDir_Name);
            if (!stickerDir.exists())
                stickerDir.mkdir();
            else
                stickerDir.delete();

            int count;
            try {
                URL url = new URL("https://downloads.example/stickers/" + stickerDirectoryName + ".zip");
                Log.d("DownloadUrl", "" + url);
                URLConnection connection = url.openConnection();
                connection.connect();
                lengthOfFile = connection.getContentLength();
                Log.d("lenghtOfFile", "" + lengthOfFile);
                // A reported length of -1 (unknown) or 0 skips the copy and leaves download empty.
                if (lengthOfFile > 0) {
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(zipPath)) {
                        byte data[] = new byte[1024];
                        // total is a long, so total * 100 cannot overflow on large files. For
                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25 %.
                        long total = 0;
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            publishProgress((int) (total * 100 / lengthOfFile));
                            output.write(data, 0, count);
                        }
                    }
                    // Reached only after the stream ends without an exception.
                    download = "true";
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL or an I/O error, is logged and marked as failed,
                // so the background thread does not crash.
                ErrorLogger.log(e);
                download = "false";
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the UI thread with the latest percentage from publishProgress.
            progressBar.setProgress(values[0]);
            progressText.setText(String.valueOf(values[0]) + " %");
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);
            // Sends cancellation through the same UI reset. Because the cancel listener cleared
            // isActive, this closes the dialog, and isCancelled() below blocks extraction.
            onPostExecute(result);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);
            // Both branches hide the progress layout and show the done layout; a failure only adds
            // an error message.
            if(isActive){
                if (download.equalsIgnoreCase("true")) {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    downloadedText.setText("Some Issue In Download! Try Again.");
                }
            }
            else {
                CollageUtils.dismissDialog(progressDialog);
                blurLayout.setVisibility(View.GONE);
            }
            // Extraction starts only after a successful download that was not cancelled, and uses
            // the zip just written to zipPath.
            if (download.equalsIgnoreCase("true") && !isCancelled()) {
                try {
                    unzipDownloadedFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        }
    }

    /**
     * Requires stickerDir, which DownloadTask sets. The trailing slash added to the target lets
     * Unzipper build entry paths by plain concatenation.
     */
    public void unzipDownloadedFile() throws IOException {
        unzipTask unzip = new unzipTask();
        unzip.execute(
                zipPath,
                stickerDir.getCanonicalPath() + "/"
        );
    }

    /**
     * Runs Unzipper off the UI thread. The params are the zip path and the target directory, and
     * nothing reads the result.
     */
    private class unzipTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPostExecute(Boolean result) {

        }

        @Override
        protected Boolean doInBackground(String... params) {
            String zipFile = params[0];
            String directory = params[1];

            try {
                Unzipper unzipper;
                unzipper = new Unzipper(zipFile, directory);
                unzipper.unzip();
            } catch (Exception e) {
                // Failures are logged and reported as false.
                ErrorLogger.log(e);
                return false;
            }

            return true;
        }
    }

    /**
     * Extracts a zip file into a directory whose path ends with a slash, and creates that
     * directory when constructed.
     */
    public class Unzipper {

        public String _zipFile;
        public String _location;

        public Unzipper(String zipFile, String location) {
            _zipFile = zipFile;
            _location = location;

            _dirChecker("");
        }

        public void unzip() throws IOException {
            try (FileInputStream fin = new FileInputStream(_zipFile);
                 ZipInputStream zin = new ZipInputStream(fin)) {
                ZipEntry ze = null;
                // getNextEntry returns null after the last entry, which ends the loop.
                while ((ze = zin.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + ze.getName());
                    // skip entries that would resolve outside the target directory
                    if (!(new File(_location, ze.getName()).getCanonicalPath()).startsWith(_location)) {
                        // An entry such as ../x, whose canonical path falls outside _location, is
                        // only logged and is not written.
                        Log.d("SecurityException", "");

                    } else {
                        if (ze.isDirectory()) {
                            _dirChecker(ze.getName());
                        } else {
                            // Creates the parent folders too, because a file entry may come before
                            // its directory entry or have none.
                            new File(_location + ze.getName()).getParentFile().mkdirs();
                            try (FileOutputStream fout = new FileOutputStream(_location + ze.getName())) {
                                byte[] buffer = new byte[8192];
                                int len;
                                // read returns -1 at the end of the current entry, not at the end
                                // of the whole archive.
                                while ((len = zin.read(buffer)) != -1) {
                                    fout.write(buffer, 0, len);
                                }
                            }
                            zin.closeEntry();
                        }
                    }
                }
            } catch (Exception e) {
                // Logged here, then rethrown for unzipTask to record.
                Log.e("Decompress", "unzip", e);
                throw e;
            }
        }

        /**
         * Creates _location + dir, with its parents, if it is not already a directory; the
         * constructor uses this to create _location itself.
         */
        public final void _dirChecker(String dir) {
            File f = new File(_location + dir);
            if (!f.isDirectory()) {
                f.mkdirs();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_sticker, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvstickers);
        // Created before the ad listener is set, because the ad callbacks call isShowing on it.
        loadingDialog = new SpotsDialog(getActivity(), "Loading Rewarded Video Ads...", R.style.Custom);
        // Empties the old shared list, then replaces it with a new one from CommonUtils; any
        // adapter built earlier keeps the emptied list.
        CollageUtils.stickerList.clear();
        CollageUtils.stickerList = CommonUtils.getStickerList();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        stickerAdapter = new StickerAdapter(getActivity(), CollageUtils.stickerList);
        recyclerView.setAdapter(stickerAdapter);
        blurLayout = (RelativeLayout) view.findViewById(R.id.blur_layout);
        CommonUtils.initializeAds(getActivity(),getString(R.string.Admob_App_Id));
        adManager = CommonUtils.getRewardedVideoAd(getActivity());
        // The listener is set before the first load so that the loaded and failed callbacks reach
        // this fragment.
        adManager.setRewardedVideoAdListener(this);
        requestRewardedAd();
        return view;
    }

    /**
     * Loads only when no ad is already loaded, so calling it after every close never discards an
     * ad that is ready.
     */
    public final void requestRewardedAd() {
        if (!adManager.isLoaded()) {
            adManager.loadAd(getResources().getString(R.string.sticker_download_revered_video), new AdRequest.Builder().build());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 9:
                // On this request code the list is rebound with a new adapter, so the rows reflect
                // the current download state.
                stickerAdapter = new StickerAdapter(getActivity(), CollageUtils.stickerList);
                recyclerView.setAdapter(stickerAdapter);
                break;
        }
    }

    /**
     * Binds the rows of CollageUtils.stickerList to item views and gives each row's download
     * button a listener that opens the download dialog.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        public ArrayList<StickerData> stickers;
        public Context context;
        // enclosing fragment, used by the click listeners
        public final StickerFragment fragment = StickerFragment.this;

        public StickerAdapter(Context context, ArrayList<StickerData> stickers) {
            this.stickers = stickers;
            this.context = context;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView stickerImage;
            public TextView nameText, sizeText;
            public Button downloadButton;

            public StickerViewHolder(View v) {
                super(v);
                stickerImage = (ImageView) v.findViewById(R.id.sticker_img);
                nameText = (TextView) v.findViewById(R.id.txtstickerName);
                downloadButton = (Button) v.findViewById(R.id.btnfree);
                LinearLayout view = (LinearLayout) v.findViewById(R.id.view);
                sizeText = (TextView) v.findViewById(R.id.txtsize);
            }
        }

        @Override
        public StickerAdapter.StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_sticker1, viewGroup, false);
            return new StickerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, int position) {
            // The icon is passed as an Integer, so Glide loads it as a resource id and shows the
            // placeholder while loading.
            Glide.with(context).load(Integer.valueOf(stickers.get(position).getStickerIcon())).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(holder.stickerImage);
            holder.nameText.setText(stickers.get(position).getStickerName());
            holder.sizeText.setText(stickers.get(position).getStickerDiscription());
            ArrayList<String> directoryFileName = new ArrayList<>();
            try {
                // A pack counts as downloaded when CommonUtils lists any files for its directory.
                // On IOException the list stays empty and the button is shown.
                directoryFileName = CommonUtils.getDirectoryFiles(stickers.get(position).getStickerDirectoryName(), context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (directoryFileName.size() > 0) {
                holder.downloadButton.setVisibility(View.GONE);
            }
            else {
                holder.downloadButton.setVisibility(View.VISIBLE);
            }

            // A new listener is created on every bind, holding this row's position so that the
            // dialog describes the right pack.
            holder.downloadButton.setOnClickListener(new StickerItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }


    }

    /**
     * Chooses how a download starts: it shows a loaded ad, downloads directly after a failed load,
     * or shows the loading dialog until onRewardedVideoAdLoaded calls this method again.
     */
    public final void onDownloadRequested() {
        if (adManager.isLoaded()) {
            adManager.show();
        }
        else if(adLoadFailed){
            // no ad could be loaded, download right away
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            // The same start as in onRewardedVideoAdClosed: it swaps in the cancel button and an
            // indeterminate bar, then runs a new task.
            downloadTask = new DownloadTask();
            downloadTask.execute();
        }
        else {
            loadingDialog.show();
        }
    }
}
