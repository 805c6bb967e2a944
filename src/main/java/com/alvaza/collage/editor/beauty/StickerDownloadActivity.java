/*
 * Lists sticker packs, puts each download behind a rewarded video ad, then downloads the pack's
 * zip and extracts it into app-private storage. The adapter binds each pack and gives its button a
 * StickerItemClickListener that holds the adapter and the row position. startDownloadOrShowAd
 * shows a loaded ad, downloads directly once an ad load has failed, or shows a waiting dialog
 * until the ad arrives. After a fully watched video closes, DownloadTask streams the zip to
 * zipPath and reports percentages, and on success startUnzip hands the file to UnzipTask, which
 * extracts into stickerDir. The static CollageUtils.stickerList is shared with the adapter,
 * refilled on create and cleared on back.
 */
package com.alvaza.collage.editor.beauty;

import app.util.CommonUtils;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;

import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.Utils_Classes.LinearLayoutManagerWrapper;
import app.collage.util.CollageUtils;
import app.collage.editor.handlers.StickerItemClickListener;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings("deprecation")
public class StickerDownloadActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public RewardedVideoAd adManager;
    public StickerAdapter adapter;
    /**
     * Set only when a rewarded ad fails to load; after that, startDownloadOrShowAd skips the ad
     * and downloads directly.
     */
    public boolean adClosed = false;
    public Activity activity = this;
    public LinearLayout loadingLayout;
    public RelativeLayout blurLayout;
    public Button cancelButton;
    public Button downloadButton;
    public LinearLayout downloadLayout;
    public TextView errorText;
    public Dialog dialog;
    public DownloadTask downloadTask;
    public TextView descriptionText;
    public ImageView previewImage;
    public RecyclerView stickerList;
    /**
     * Set when a video plays to the end and reset in onRewardedVideoAdClosed, so each completed
     * video starts at most one download.
     */
    public boolean rewardEarned = false;
    public Button retryButton;
    public SpotsDialog loadingDialog;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;
    public TextView progressText;
    /**
     * zipPath is one fixed file on external storage reused by every download, so each download
     * overwrites the previous zip; stickerDirName names the remote zip to fetch.
     */
    public String stickerDirName, zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    /**
     * Assigned by DownloadTask on its worker thread and read by startUnzip, so startUnzip is only
     * meaningful after a download has run.
     */
    public File stickerDir;
    public TextView subtitleText, titleText;
    public ImageView thumbImage;
    public Toolbar toolbar;

    /**
     * Holds the same list instance as CollageUtils.stickerList, so clearing that list elsewhere
     * also empties this adapter.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

        public Context context;
        public ArrayList<StickerData> stickers;
        // enclosing activity, used by the click listeners
        public final StickerDownloadActivity activity = StickerDownloadActivity.this;

        public class StickerViewHolder extends RecyclerView.ViewHolder {

            public ImageView stickerImage;
            public TextView nameText;
            public Button freeButton;
            public TextView sizeText;

            public StickerViewHolder(View view) {
                super(view);
                this.stickerImage = (ImageView) view.findViewById(R.id.sticker_img);
                this.nameText = (TextView) view.findViewById(R.id.txtstickerName);
                this.freeButton = (Button) view.findViewById(R.id.btnfree);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.view);
                this.sizeText = (TextView) view.findViewById(R.id.txtsize);
            }
        }

        public StickerAdapter(Context context, ArrayList<StickerData> arrayList) {
            this.stickers = arrayList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.stickers.size();
        }

        @Override
        public void onBindViewHolder(StickerViewHolder stickerViewHolder, int i) {
            // The icon value is a drawable resource id, boxed so Glide loads it as a resource; the
            // placeholder shows until loading finishes.
            Glide.with(this.context).load(Integer.valueOf(this.stickers.get(i).getStickerIcon()))
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                    .into(stickerViewHolder.stickerImage);
            stickerViewHolder.nameText.setText(this.stickers.get(i).getStickerName());
            stickerViewHolder.sizeText.setText(this.stickers.get(i).getStickerDiscription());
            // Starts empty so that if the directory lookup throws, the size check below sees 0 and
            // the download button stays visible.
            ArrayList<String> arrayList = new ArrayList<>();
            try {
                arrayList = CommonUtils.getDirectoryFiles(this.stickers.get(i).getStickerDirectoryName(), this.context);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Already downloaded stickers hide the download button
            if (arrayList.size() > 0) {
                stickerViewHolder.freeButton.setVisibility(View.GONE);
            } else {
                stickerViewHolder.freeButton.setVisibility(View.VISIBLE);
            }
            // A new listener per bind captures the current position, so a recycled holder never
            // keeps an old row's index.
            stickerViewHolder.freeButton.setOnClickListener(new StickerItemClickListener(this, i));
        }

        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_sticker1, viewGroup, false));
        }
    }

    /**
     * Runs Unzipper off the main thread and returns false after logging any failure.
     */
    private class UnzipTask extends AsyncTask<String, Void, Boolean> {
        private UnzipTask() {
        }

        @Override
        public Boolean doInBackground(String... paths) {
            // paths[0] is the zip file; paths[1] is the target directory, which must end with a
            // separator because Unzipper appends entry names directly to it.
            String zipPath = paths[0];
            String destDir = paths[1];
            try {
                new Unzipper(zipPath, destDir).unzip();
                return true;
            } catch (Exception e) {
                ErrorLogger.log(e);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
        }
    }

    public class Unzipper {
        public String destDir;
        public String zipPath;

        public Unzipper(String zipPath, String destDir) {
            this.zipPath = zipPath;
            this.destDir = destDir;
            // Creates the target directory up front so extraction can write top-level entries
            // without a prior directory entry.
            createDirectory("");
        }

        /**
         * subPath is appended with no separator, so destDir must end with "/": e.g. destDir
         * ".../files/stickers/" and subPath "pack/" give ".../files/stickers/pack/".
         */
        public final void createDirectory(String subPath) {
            File file = new File(this.destDir + subPath);
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }

        public void unzip() throws IOException {
            try (ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(this.zipPath))) {
                // One 8 KB buffer is reused for every entry in the archive.
                byte[] buffer = new byte[8192];
                while (true) {
                    // Returns null after the last entry, which leads to the return below and
                    // closes the stream.
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry != null) {
                        String str = "Decompress";
                        StringBuilder sb = new StringBuilder();
                        sb.append("Unzipping ");
                        sb.append(nextEntry.getName());
                        Log.v(str, sb.toString());
                        // Entries that resolve outside the target directory are skipped
                        if (!new File(this.destDir, nextEntry.getName()).getCanonicalPath().startsWith(this.destDir)) {
                            Log.d("SecurityException", "");
                        } else if (nextEntry.isDirectory()) {
                            createDirectory(nextEntry.getName());
                        } else {
                            // Parent folders are made for each file because an archive may list a
                            // file before, or without, its directory entry.
                            new File(this.destDir + nextEntry.getName()).getParentFile().mkdirs();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(this.destDir + nextEntry.getName())) {
                                while (true) {
                                    // Returns -1 at the end of the current entry, not the whole
                                    // archive, so this loop copies exactly one file.
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                }
                            }
                            zipInputStream.closeEntry();
                        }
                    } else {
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e("Decompress", "unzip", e);
                // Rethrown after logging so UnzipTask's catch turns it into a false result.
                throw e;
            }
        }
    }

    public class DownloadTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Chooses in onPostExecute between updating the in-page download layouts and dismissing
         * the dialog and blur overlay.
         */
        public volatile boolean showsDialog = true;
        /**
         * Taken from the response header; URLConnection reports -1 when the server gives no
         * length, in which case no download happens.
         */
        public int contentLength;
        /**
         * Stays "" unless doInBackground sets "true" or "false"; onPostExecute treats "" like a
         * failure and does not unzip.
         */
        public String downloadStatus = "";

        public DownloadTask() {
        }

        @Override
        public void onCancelled(Void voidR) {
            super.onCancelled(voidR);
            // Cancellation runs the same UI reset as completion; the isCancelled check there keeps
            // a cancelled download from being unzipped.
            onPostExecute(voidR);
        }

        @Override
        public void onPreExecute() {
            // Switches from the indeterminate spinner set by the caller to a determinate 0 to 100
            // percentage bar.
            StickerDownloadActivity.this.progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... numArr) {
            super.onProgressUpdate(numArr);
            // numArr[0] is the percentage computed in doInBackground.
            StickerDownloadActivity.this.progressBar.setProgress(numArr[0].intValue());
            TextView textView = StickerDownloadActivity.this.progressText;
            StringBuilder sb = new StringBuilder();
            sb.append(numArr[0]);
            sb.append(" %");
            textView.setText(sb.toString());
        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            StickerDownloadActivity.this.progressBar.setIndeterminate(true);
            StickerDownloadActivity.this.progressText.setVisibility(View.GONE);
            if (this.showsDialog) {
                // Both outcomes hide the cancel button and download layout and show loadingLayout;
                // only failure also sets the error message.
                if (this.downloadStatus.equalsIgnoreCase("true")) {
                    StickerDownloadActivity.this.cancelButton.setVisibility(View.GONE);
                    StickerDownloadActivity.this.downloadLayout.setVisibility(View.GONE);
                    StickerDownloadActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    StickerDownloadActivity.this.cancelButton.setVisibility(View.GONE);
                    StickerDownloadActivity.this.downloadLayout.setVisibility(View.GONE);
                    StickerDownloadActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                    StickerDownloadActivity.this.errorText.setText("Some Issue In Download! Try Again.");
                }
            } else {
                CollageUtils.dismissDialog(StickerDownloadActivity.this.dialog);
                StickerDownloadActivity.this.blurLayout.setVisibility(View.GONE);
            }
            // Extraction starts only after the stream reached its end and the task was not
            // cancelled.
            if (this.downloadStatus.equalsIgnoreCase("true") && !isCancelled()) {
                try {
                    StickerDownloadActivity.this.startUnzip();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            String dirName = stickerDirName;
            // Bundled sticker packs are downloaded into the shared "stickers" directory
            for (int i = 0; i < CollageUtils.stickerList.size(); i++) {
                if (dirName.equals(CollageUtils.stickerList.get(i).getStickerDirectoryName())) {
                    dirName = "stickers";
                    break;
                }
            }
            // Placed under getFilesDir, the app's private internal storage, not the external path
            // used for the zip.
            StickerDownloadActivity.this.stickerDir = new File(String.valueOf(StickerDownloadActivity.this.getFilesDir()), dirName);
            if (!StickerDownloadActivity.this.stickerDir.exists()) {
                StickerDownloadActivity.this.stickerDir.mkdir();
            } else {
                StickerDownloadActivity.this.stickerDir.delete();
            }
            try {
                URL url = new URL("http://stickers.example/app/StickersZip/" + stickerDirName + ".zip");
                Log.d("DownloadUrl", "" + url);
                // This first connection is used only to read the content length; url.openStream
                // below opens a second connection for the body.
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                this.contentLength = openConnection.getContentLength();
                Log.d("lenghtOfFile", "" + this.contentLength);
                // A missing or zero length skips the download and leaves downloadStatus at "", so
                // the task finishes without unzipping.
                if (this.contentLength > 0) {
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                         FileOutputStream fileOutputStream = new FileOutputStream(StickerDownloadActivity.this.zipPath)) {
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read != -1) {
                                total += (long) read;
                                // Computed in long so 100 * total cannot overflow int; e.g. 512000
                                // of 1024000 bytes gives 100 * 512000 / 1024000 = 50.
                                publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) this.contentLength)))});
                                fileOutputStream.write(buffer, 0, read);
                            } else {
                                // Success is recorded only when the stream reaches its end; any
                                // earlier exception goes to the catch below.
                                this.downloadStatus = "true";
                                return null;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                // Any failure, including in connect or write, marks the download as failed for
                // onPostExecute.
                this.downloadStatus = "false";
            }
            return null;
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Closes the waiting dialog but does not start a download; the next call to
        // startDownloadOrShowAd will, because adClosed is now true.
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.adClosed = true;
    }

    @Override
    public void onRewarded(RewardItem ch) {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Only records the reward; the download waits until the ad is closed so the progress UI is
        // not hidden behind it.
        this.rewardEarned = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Non-OK results return before the super call, so they are ignored entirely.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Rebuilding the adapter rebinds every row, so download buttons reflect packs whose files
        // now exist.
        if (requestCode == 9) {
            this.adapter = new StickerAdapter(this.activity, CollageUtils.stickerList);
            this.stickerList.setAdapter(this.adapter);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Clearing the shared list empties the adapter too, since it holds the same instance;
        // notifyDataSetChanged keeps the RecyclerView in step.
        CollageUtils.stickerList.clear();
        this.adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_download);
        this.stickerList = (RecyclerView) findViewById(R.id.rvstickers);
        this.loadingDialog = new SpotsDialog((Context) this, "Loading Rewarded Video Ads...", R.style.Custom);
        // The old list is cleared before the reference is replaced, then the adapter is built on
        // the new list so both share it.
        CollageUtils.stickerList.clear();
        CollageUtils.stickerList = CommonUtils.getStickerList();
        this.stickerList.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false));
        this.adapter = new StickerAdapter(this.activity, CollageUtils.stickerList);
        this.stickerList.setAdapter(this.adapter);
        this.blurLayout = (RelativeLayout) findViewById(R.id.blur_layout);
        // Ads are initialized and this listener registered before the first load, so load
        // callbacks reach this activity.
        CommonUtils.initializeAds((Context) this, getResources().getString(R.string.Admob_App_Id));
        this.adManager = CommonUtils.getRewardedVideoAd((Activity) this);
        this.adManager.setRewardedVideoAdListener(this);
        requestRewardedAd();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.titleText = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        this.titleText.setText("Stickers");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home arrow runs the same cleanup and finish as the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Downloads only after a fully watched video; closing early leaves rewardEarned false and
        // just preloads the next ad.
        if (this.rewardEarned) {
            this.rewardEarned = false;
            this.downloadButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.progressBar.setIndeterminate(true);
            this.downloadTask = new DownloadTask();
            this.downloadTask.execute(new Void[0]);
        }
        // Always preloads another ad so a later pack can be gated the same way.
        requestRewardedAd();
    }

    public void startUnzip() throws IOException {
        // The canonical path plus "/" matters because Unzipper compares each entry's canonical
        // path to this prefix and appends entry names to it.
        new UnzipTask().execute(new String[]{this.zipPath, this.stickerDir.getCanonicalPath() + "/"});
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Acts only while the waiting dialog is up, meaning a download was already requested;
        // background preloads just cache the ad.
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            startDownloadOrShowAd();
        }
    }

    public final void requestRewardedAd() {
        // Skips loading while an ad is already cached, so a ready ad is not replaced by a new
        // request.
        if (!this.adManager.isLoaded()) {
            RewardedVideoAd ad = this.adManager;
            String string = getResources().getString(R.string.sticker_download_revered_video);
            AdRequest.Builder builder = new AdRequest.Builder();
            ad.loadAd(string, builder.build());
        }
    }

    /**
     * Static entry point that lets other code rerun the ad-or-download decision for a given
     * activity.
     */
    public static void restartDownloadFlow(StickerDownloadActivity stickerDownloadActivity) {
        stickerDownloadActivity.startDownloadOrShowAd();
    }

    /**
     * A loaded ad is shown first; a failed ad load falls back to downloading directly; otherwise
     * the dialog waits for onRewardedVideoAdLoaded to call back here.
     */
    public final void startDownloadOrShowAd() {
        if (this.adManager.isLoaded()) {
            this.adManager.show();
        } else if (this.adClosed) {
            this.downloadButton.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.progressBar.setIndeterminate(true);
            this.downloadTask = new DownloadTask();
            this.downloadTask.execute(new Void[0]);
        } else {
            this.loadingDialog.show();
        }
    }
}
