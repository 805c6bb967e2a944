/*
 * Lists downloadable patterns and fetches the one the user picks after a rewarded video ad. Each
 * row shows a banner, title and size, with the download button hidden when CommonUtils already
 * finds that pattern's files. Downloads go through showAdThenDownload: a completed ad, or an ad
 * that failed to load, starts DownloadTask, which saves the zip to zipDownloadPath, reports
 * percent progress, chooses folder_pattern, and on success passes both paths to UnzipTask.
 * patternName, folder_pattern and the ad flags are fields shared between these steps, so
 * patternName must be set before a download starts.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import android.support.v7.app.ActionBar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.util.CommonUtils;
import app.collage.util.CollageUtils;
import app.collage.listeners.DownloadClickListener;

import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.R;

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

public class ActivityPatternImageSelection extends AppCompatActivity implements RewardedVideoAdListener {
    public Activity activity = this;
    public Button btnCancel;
    public Button btnDownload;
    public LinearLayout downloadProgressLayout;
    public File folder_pattern;
    public LinearLayout resultLayout;
    public TextView progressPerSentageText;
    public TextView resultText;
    public RewardedVideoAd mRewardedVideoAd;
    public RecyclerView patternList;
    public PatternAdapter patternAdapter;
    public LinearLayoutManager layoutManager;
    public SpotsDialog loadingDialog;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public Button actionButton;
    /**
     * Must be non-null before DownloadTask runs, because the folder lookup calls equals on it
     * outside the try block; it is also used to build the zip URL.
     */
    public String patternName;
    /**
     * One fixed file shared by every download: each run overwrites it, and startUnzip reads it
     * back.
     */
    public String zipDownloadPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    public DownloadTask downloadTask;
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView infoText;
    public TextView captionText;
    public ImageView thumbnailImage;
    public ImageView previewImage;
    public RelativeLayout blurLayout;
    /**
     * Set only when a video plays to the end and consumed in onRewardedVideoAdClosed, so closing
     * an ad early starts no download.
     */
    public boolean rewardedAdShown;
    /**
     * Once an ad load fails, showAdThenDownload downloads directly; nothing in this class clears
     * the flag.
     */
    public boolean adLoadingFailed;
    public RelativeLayout progressLayout;

    
    /**
     * Binds CollageUtils.patterns into rows of adapter_pattern; the constructor keeps the list by
     * reference.
     */
    public class PatternAdapter extends RecyclerView.Adapter {
        public ArrayList<Background> patterns;
        public Context context;
        public ActivityPatternImageSelection activity = ActivityPatternImageSelection.this;

        
        public PatternAdapter(Context context, ArrayList<Background> patterns) {
            this.patterns = patterns;
            this.context = context;
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new PatternViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_pattern, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PatternViewHolder patternViewHolder = (PatternViewHolder) viewHolder;
            // Glide receives the banner as an Integer, which it loads as a drawable resource id,
            // and shows the placeholder until the image arrives.
            Glide.with(this.context).load(Integer.valueOf(this.patterns.get(position).getBanner())).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(patternViewHolder.patternImage);
            patternViewHolder.txtpatternmName.setText(patterns.get(position).getTitle());
            patternViewHolder.txtsize.setText(patterns.get(position).getSize());
            ArrayList<String> arrayList = new ArrayList<>();
            try {
                // If this lookup throws, arrayList keeps its empty value, so the row is treated as
                // not yet downloaded.
                arrayList = CommonUtils.getPatternFiles(patterns.get(position).getTitle(), context);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // A non-empty file list means the pattern is already on the device, so the download
            // button is hidden.
            if (arrayList.size() > 0) {
                patternViewHolder.btnfree.setVisibility(View.GONE);
            } else {
                patternViewHolder.btnfree.setVisibility(View.VISIBLE);
            }
            // The listener is set on every bind so that a recycled holder gets the current
            // position instead of the one from its previous row.
            patternViewHolder.btnfree.setOnClickListener(new DownloadClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.patterns.size();
        }


        
        /**
         * Looks up the row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        public class PatternViewHolder extends RecyclerView.ViewHolder {
            public Button btnfree;
            public ImageView patternImage;
            public TextView txtpatternmName;
            public TextView txtsize;

            public PatternViewHolder(View view) {
                super(view);
                this.patternImage = (ImageView) view.findViewById(R.id.pattern_img);
                this.txtpatternmName = (TextView) view.findViewById(R.id.txtpatternmName);
                this.btnfree = (Button) view.findViewById(R.id.btnfree);
                this.txtsize = (TextView) view.findViewById(R.id.txtsize);
            }
        }
    }
    /**
     * Builds the toolbar and the list, reloads the shared pattern list, then initialises the ad
     * SDK and starts preloading a rewarded video so one may be ready when the user taps download.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collage_pattern_selection);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar supportActionBar = CommonUtils.setupToolbar(this, this.toolbar, true, true, "");
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        this.toolbarTitle = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText("Pattern");
        this.patternList = (RecyclerView) findViewById(R.id.rvPattern);
        this.loadingDialog = new SpotsDialog(this.activity, "Loading Rewarded Video Ads...", R.style.Custom);
        // clear() empties the list object that any older holder still references, before the
        // static field is pointed at the list getPatternList returns.
        CollageUtils.patterns.clear();
        CollageUtils.patterns = CommonUtils.getPatternList(this.activity);
        this.layoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        this.patternList.setLayoutManager(this.layoutManager);
        this.patternAdapter = new PatternAdapter(this.activity, CollageUtils.patterns);
        this.patternList.setAdapter(this.patternAdapter);
        this.blurLayout = (RelativeLayout) findViewById(R.id.blur_layout);
        CommonUtils.initializeAds(this.activity, getResources().getString(R.string.Admob_App_Id));
        this.mRewardedVideoAd = CommonUtils.getRewardedVideoAd(this.activity);
        // The listener is attached before loadAd so that load success or failure reaches this
        // activity.
        this.mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    // Static entry point that shows the rewarded ad or starts the download.
    public static void startRewardedDownload(ActivityPatternImageSelection selection) {
        selection.showAdThenDownload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than OK return early, skipping both the refresh and the call to super.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 263 rebuilds the adapter over the current CollageUtils.patterns, so every row
        // repeats its local file check.
        if (requestCode == 263) {
            this.patternAdapter = new PatternAdapter(this.activity, CollageUtils.patterns);
            this.patternList.setAdapter(this.patternAdapter);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK to the caller, whether or not anything was downloaded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow behaves like back; super is still called afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs Unzipper off the main thread, with paths[0] as the zip file and paths[1] as the
     * destination, and returns false after logging any exception.
     */
    private class UnzipTask extends AsyncTask<String, Void, Boolean> {
        private UnzipTask() {
        }

        @Override
        public Boolean doInBackground(String... paths) {
            String zipFile = paths[0];
            String targetLocation = paths[1];
            try {
                new Unzipper(zipFile, targetLocation).unzip();
                return Boolean.valueOf(true);
            } catch (Exception e) {
                ErrorLogger.log(e);
                return Boolean.valueOf(false);
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
        }
    }

    public void startUnzip() throws IOException {
        // In this class startUnzip is only called from DownloadTask.onPostExecute, after
        // doInBackground has set folder_pattern; the canonical form resolves relative and linked
        // parts of that path.
        new UnzipTask().execute(new String[]{this.zipDownloadPath, this.folder_pattern.getCanonicalPath() + "/"});
    }

    /**
     * Extracts one zip archive into _targetLocation; the constructor creates that folder first so
     * extraction has somewhere to write.
     */
    public class Unzipper {
        public String _targetLocation;
        public String _zipFile;

        public Unzipper(String zipFile, String targetLocation) {
            this._zipFile = zipFile;
            this._targetLocation = targetLocation;
            makeDirectory("");
        }

        public final void makeDirectory(String dir) {
            File file = new File(CommonUtils.appendTwoStrings(new StringBuilder(), this._targetLocation, dir));
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }

        /**
         * Compares canonical paths and adds a trailing separator to the base, so a sibling such as
         * /data/files/ab does not count as inside /data/files/a, whose base becomes
         * /data/files/a/.
         */
        private boolean isInsideTarget(File file) throws IOException {
            String base = new File(this._targetLocation).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        }

        /**
         * Walks the entries in archive order until getNextEntry returns null. Directory entries
         * become folders, and file entries are copied in 8 KB chunks, since read returns -1 at the
         * end of the current entry rather than the end of the archive. Any exception is logged and
         * rethrown so that UnzipTask sees the failure; both streams close through
         * try-with-resources.
         */
        public void unzip() throws IOException {
            try (FileInputStream fileInputStream = new FileInputStream(this._zipFile);
                 ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        return;
                    }
                    String tag = "Decompress";
                    Log.v(tag, "Unzipping " + nextEntry.getName());
                    // Entries that would land outside the target folder are skipped.
                    File outFile = new File(this._targetLocation, nextEntry.getName()).getCanonicalFile();
                    if (isInsideTarget(outFile)) {
                        if (nextEntry.isDirectory()) {
                            if (!outFile.isDirectory()) {
                                outFile.mkdirs();
                            }
                        } else {
                            // Archives may list files without separate directory entries, so the
                            // parent folders are created here before writing.
                            outFile.getParentFile().mkdirs();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
                                byte[] buffer = new byte[8192];
                                while (true) {
                                    int read = zipInputStream.read(buffer);
                                    if (read != -1) {
                                        fileOutputStream.write(buffer, 0, read);
                                    } else {
                                        break;
                                    }
                                }
                            }
                            zipInputStream.closeEntry();
                        }
                    } else {
                        Log.d("SecurityException", "");
                    }
                }
            } catch (Exception e) {
                Log.e("Decompress", "unzip", e);
                throw e;
            }
        }
    }

    /**
     * Downloads the zip named by patternName and publishes percent progress, then updates the UI
     * and starts extraction on the main thread. result ends as "true" or "false", or stays empty
     * when the server reports no positive length.
     */
    public class DownloadTask extends AsyncTask<Void, Integer, Void> {
        public int lenghtOfFile;
        public String result = "";
        /**
         * Chooses between the inline layouts and the dialog in onPostExecute; it defaults to true
         * and nothing in this class changes it.
         */
        public volatile boolean showInlineProgress = true;

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressBar.setProgress(values[0].intValue());
            progressPerSentageText.setText(values[0] + " %");
        }

        @Override
        public void onPreExecute() {
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            String folderName = patternName;
            // A pattern already in the list is stored in the shared PatternImage folder.
            for (int i = 0; i < CollageUtils.patterns.size(); i++) {
                if (folderName.equals(CollageUtils.patterns.get(i).getTitle())) {
                    folderName = "PatternImage";
                    break;
                }
            }
            // Assigned on the background thread and read later by startUnzip; AsyncTask runs
            // doInBackground before onPostExecute, so the value is visible there.
            folder_pattern = new File(String.valueOf(ActivityPatternImageSelection.this.getFilesDir()), folderName);
            if (!folder_pattern.exists()) {
                folder_pattern.mkdir();
            } else {
                folder_pattern.delete();
            }
            try {
                URL url = new URL("http://downloads.example/PatternZip/" + patternName + ".zip");
                Log.d("DownloadUrl", "" + url);
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                // getContentLength returns -1 when the server omits the length; any value of 0 or
                // less skips the copy and leaves result empty, which onPostExecute treats as a
                // failure.
                this.lenghtOfFile = openConnection.getContentLength();
                Log.d("lenghtOfFile", "" + this.lenghtOfFile);
                if (this.lenghtOfFile > 0) {
                    try (BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream());
                         FileOutputStream fileOutputStream = new FileOutputStream(zipDownloadPath)) {
                        byte[] buffer = new byte[1024];
                        long total = 0;
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            total += (long) read;
                            // Multiplying as long before dividing keeps precision and avoids int
                            // overflow on large files; for a 2048-byte zip, the first 1024-byte
                            // read publishes 100*1024/2048 = 50.
                            publishProgress(new Integer[]{Integer.valueOf((int) ((100 * total) / ((long) this.lenghtOfFile)))});
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                    this.result = "true";
                    return null;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
                this.result = "false";
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ActivityPatternImageSelection.this.progressBar.setIndeterminate(true);
            ActivityPatternImageSelection.this.progressPerSentageText.setVisibility(View.GONE);
            if (showInlineProgress) {
                // Both branches reveal the result layout; only the failure branch replaces its
                // text with the retry message.
                if (this.result.equalsIgnoreCase("true")) {
                    btnCancel.setVisibility(View.GONE);
                    downloadProgressLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                } else {
                    btnCancel.setVisibility(View.GONE);
                    downloadProgressLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    resultText.setText("Some Issue In Download! Try Again.");
                }
            } else {
                CollageUtils.dismissDialog(progressDialog);
                blurLayout.setVisibility(View.GONE);
            }
            if (this.result.equalsIgnoreCase("true") && !isCancelled()) {
                try {
                    startUnzip();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        }

        @Override
        public void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            onPostExecute(aVoid);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Flags the failure so the next showAdThenDownload downloads without an ad, and closes the
     * waiting dialog if it is showing.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.adLoadingFailed = true;
    }

    /**
     * Skips the request when an ad is already loaded; the ad unit id comes from the
     * sticker_download_revered_video string.
     */
    public final void loadRewardedVideoAd() {
        if (!this.mRewardedVideoAd.isLoaded()) {
            this.mRewardedVideoAd.loadAd(getResources().getString(R.string.sticker_download_revered_video), new AdRequest.Builder().build());
        }
    }

    /**
     * Only a completed video counts; onRewardedVideoAdClosed checks this flag before starting the
     * download.
     */
    @Override
    public void onRewardedVideoCompleted() {
        this.rewardedAdShown = true;
    }

    /**
     * The dialog is showing only when showAdThenDownload found no ad yet, so the ad is shown at
     * once to the waiting user; otherwise it stays loaded for the next tap.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            showAdThenDownload();
        }
    }

    @Override
    public void onRewarded(RewardItem ch) {
    }

    /**
     * Starts the download only if the video ran to the end, clearing the flag first so the next ad
     * starts fresh, and always preloads another ad.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (this.rewardedAdShown) {
            this.rewardedAdShown = false;
            this.btnDownload.setVisibility(View.GONE);
            this.btnCancel.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.progressBar.setIndeterminate(true);
            this.downloadTask = new DownloadTask();
            this.downloadTask.execute(new Void[0]);
        }
        loadRewardedVideoAd();
    }

    /**
     * Three cases: a loaded ad is shown and the download waits for it to close; after a failed
     * load the download starts at once; otherwise the loading dialog waits for
     * onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad.
     */
    public final void showAdThenDownload() {
        if (this.mRewardedVideoAd.isLoaded()) {
            this.mRewardedVideoAd.show();
        } else if (this.adLoadingFailed) {
            this.btnDownload.setVisibility(View.GONE);
            this.btnCancel.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.VISIBLE);
            this.progressBar.setIndeterminate(true);
            this.downloadTask = new DownloadTask();
            this.downloadTask.execute(new Void[0]);
        } else {
            this.loadingDialog.show();
        }
    }
}
