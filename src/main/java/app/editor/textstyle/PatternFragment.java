package app.editor.textstyle;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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

import app.collage.util.CollageUtils;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.R;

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

/**
 * Lists the downloadable backgrounds and opens a download dialog per row. A download starts in onRewardedVideoAdClosed()
 * once onRewardedVideoCompleted() has set downloadReady, or directly from startDownload() once onRewardedVideoAdFailedToLoad(int) has set adLoadFailed.
 * The zip lands at zipPath and is then extracted into patternDir.
 */
public class PatternFragment extends Fragment implements RewardedVideoAdListener {

    public RecyclerView patternList;
    public PatternAdapter patternAdapter;
    public LinearLayoutManager patternLayoutManager;
    public RewardedVideoAd adsHandler;
    public File patternDir;
    public RelativeLayout blurLayout;

    public Dialog downloadDialog;
    public LinearLayout progressLayout, doneLayout;


    public ProgressBar progressBar;
    public TextView progressText, doneText, stickerName, stickerSize;
    public Button cancelButton, doneButton, downloadButton;
    public RelativeLayout progressContainer;
    public ImageView stickerBanner,dialogCancel;

    public DownloadTask downloadTask;
    public String patternTitle;
    public boolean downloadReady = false;
    public String zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
    public SpotsDialog spotsDialog;
    public boolean adLoadFailed = false;


    /**
     * A new request is made only while isLoaded() returns false, so repeated calls do not stack requests.
     */
    public final void requestRewardedAd() {

        if (!adsHandler.isLoaded()) {
            adsHandler.loadAd(getResources().getString(R.string.sticker_download_revered_video), new AdRequest.Builder().build());
        }
    }

    /**
     * There are three paths. If isLoaded() is true, show() is called. Else, if onRewardedVideoAdFailedToLoad(int) has already set
     * adLoadFailed, the download starts with no ad. Otherwise the loading dialog is shown, and onRewardedVideoAdLoaded()
     * later dismisses it and calls this method again.
     */
    public final void startDownload() {
        if (adsHandler.isLoaded()) {
            adsHandler.show();
        } else {
            if (adLoadFailed) {
                downloadButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                downloadTask= new DownloadTask();
                downloadTask.execute();
            } else {
                spotsDialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fragment_pattern, container, false);

        patternList = (RecyclerView) v.findViewById(R.id.rvpattern);
        spotsDialog = new SpotsDialog(getActivity(), "Loading Rewarded Video Ads...", R.style.Custom);
        // The shared static list is replaced, not refilled. Both PatternAdapter and DownloadTask
        // read CollageUtils.patterns, so this must run before the adapter is built.
        CollageUtils.patterns.clear();
        CollageUtils.patterns = CommonUtils.getPatternList(getActivity());
        patternLayoutManager = new LinearLayoutManager
                (getContext(), LinearLayoutManager.VERTICAL,false);
        patternList.setLayoutManager(patternLayoutManager);
        blurLayout = (RelativeLayout) v.findViewById(R.id.blur_layout);
        patternAdapter = new PatternAdapter(getActivity(), CollageUtils.patterns);
        patternList.setAdapter(patternAdapter);
        //AdMob Initilize
        CommonUtils.initializeAds(getActivity(), getResources().getString(R.string.Admob_App_Id));
        // The listener is registered before the first request, so every callback from that request
        // reaches this fragment.
        adsHandler = CommonUtils.getRewardedVideoAd(getActivity());
        adsHandler.setRewardedVideoAdListener(this);
        requestRewardedAd();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The adapter is rebuilt only for request code 263 with RESULT_OK, so every row rebinds
        // and recomputes its freeButton visibility.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 263) {
                    patternAdapter = new PatternAdapter(getActivity(), CollageUtils.patterns);
                    patternList.setAdapter(patternAdapter);
                }
        }
    }


    /**
     * The download starts here only if onRewardedVideoCompleted() set downloadReady earlier. The flag is cleared as the
     * download starts, so each download takes a reward of its own. A fresh request follows either way.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (downloadReady) {
            downloadReady = false;
            downloadButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            downloadTask = new DownloadTask();
            downloadTask.execute();
        }
        requestRewardedAd();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * startDownload() is retried only while the loading dialog is still up, that is, when the user
     * asked to download before anything was ready.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (spotsDialog.isShowing()) {
            spotsDialog.dismiss();
            startDownload();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    /**
     * From here on adLoadFailed stays true, so startDownload() goes straight to DownloadTask.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        if (spotsDialog.isShowing()) {
            spotsDialog.dismiss();
        }
        adLoadFailed = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        downloadReady = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * The fragment field lets the row listeners reach the outer fragment's dialog fields and
     * download state.
     */
    public class PatternAdapter extends RecyclerView.Adapter {

        public ArrayList<Background> backgrounds;
        public Context context;
        // outer fragment, used by the item click listeners
        public final PatternFragment fragment = PatternFragment.this;

        public PatternAdapter(Context context, ArrayList<Background> backgrounds) {
            this.backgrounds = backgrounds;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_pattern, parent, false);
            return new PatternViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            final PatternViewHolder patternViewHolder = (PatternViewHolder) holder;
            RequestBuilder<Drawable> bannerRequest = Glide.with(context).load(Integer.valueOf(backgrounds.get(position).getBanner()));
            bannerRequest.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            bannerRequest.into((patternViewHolder).patternImage);
            (patternViewHolder).patternName.setText(backgrounds.get(position).getTitle());
            ((PatternViewHolder) holder).patternSize.setText(backgrounds.get(position).getSize());
            // Starts empty, so if CommonUtils.getPatternFiles throws, the row still binds and the button is shown.
            ArrayList<String> allBackgroundList = new ArrayList<>();

            try {
                allBackgroundList = CommonUtils.getPatternFiles(backgrounds.get(position).getTitle(), context);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The button is hidden when CommonUtils.getPatternFiles returns entries for this title, and shown when it
            // returns none or fails.
            if (allBackgroundList.size() > 0) {

                patternViewHolder.freeButton.setVisibility(View.GONE);
            } else {
                patternViewHolder.freeButton.setVisibility(View.VISIBLE);

            }

            // The listener captures the bind-time position, which indexes backgrounds when
            // clicked.
            patternViewHolder.freeButton.setOnClickListener(new PatternItemListener(this,position));
        }



        @Override
        public int getItemCount() {
            return backgrounds.size();
        }

        public class PatternViewHolder extends RecyclerView.ViewHolder {

            public ImageView patternImage;
            public TextView patternName;
            public Button freeButton;
            public TextView patternSize;

            public PatternViewHolder(View v) {
                super(v);
                patternImage = (ImageView) v.findViewById(R.id.pattern_img);
                patternName = (TextView) v.findViewById(R.id.txtpatternmName);
                freeButton = (Button) v.findViewById(R.id.btnfree);
                patternSize = v.findViewById(R.id.txtsize);
            }

        }
    }

    /**
     * params[0] is the zip path and params[1] the destination directory. Any exception is reported
     * and the task returns false.
     */
    private class UnzipTask extends AsyncTask<String, Void, Boolean> {

        protected Boolean doInBackground(String... params) {

            String zipFilePath = params[0];
            String unzipLocation = params[1];

            try {

                Unzipper d = new Unzipper(zipFilePath, unzipLocation);
                d.extractAll();
            } catch (Exception e) {
                ErrorLogger.log(e);
                return false;
            }

            return true;
        }


        protected void onPostExecute(Boolean result) {


        }

    }

    public void unzipPattern() throws IOException {

        // The trailing "/" is required because Unzipper builds output paths by string
        // concatenation (_location + entry name) and compares them against _location as a prefix.
        new UnzipTask().execute(zipPath, patternDir.getCanonicalPath() + "/");
    }

    /**
     * The constructor creates the destination directory before any entry is read.
     */
    public class Unzipper {
        public String _zipFile;
        public String _location;

        public Unzipper(String zipFile, String location) {
            _zipFile = zipFile;
            _location = location;
            _dirChecker("");
        }

        public void extractAll() throws IOException {

            try (FileInputStream fin = new FileInputStream(_zipFile);
                 ZipInputStream zin = new ZipInputStream(fin)) {
                ZipEntry ze = null;

                while ((ze = zin.getNextEntry()) != null) {
                    Log.v("Decompress", "Unzipping " + ze.getName());
                    // Entries that resolve outside _location are logged and skipped. For example,
                    // with _location "/files/PatternImage/", an entry "../x.png" resolves to
                    // "/files/x.png" and is not written.
                    if (!new File(_location, ze.getName()).getCanonicalPath().startsWith(_location)) {
                        Log.d("SecurityException", "");
                        continue;
                    }

                    if (ze.isDirectory()) {
                        _dirChecker(ze.getName());
                    } else {
                        // The parent directory is made here, as the archive need not list it
                        // before its files.
                        new File(_location + ze.getName()).getParentFile().mkdirs();
                        try (FileOutputStream fout = new FileOutputStream(
                                _location + ze.getName())) {

                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = zin.read(buffer)) != -1) {
                                fout.write(buffer, 0, len);
                            }
                        }

                        zin.closeEntry();
                    }
                }
            } catch (Exception e) {
                Log.e("Decompress", "unzip", e);
                throw e;
            }

        }

        /**
         * dir is appended to _location. "" creates _location itself.
         */
        public final void _dirChecker(String dir) {

            File f = new File(CommonUtils.appendObjectAndString(new StringBuilder(), _location, dir));

            if (!f.isDirectory()) {
                f.mkdirs();
            }

        }
    }

    /**
     * Downloads the zip named after patternTitle into zipPath while publishing a percentage.
     * result becomes "true" once the copy ends and both streams are closed; a cancelled task is not extracted.
     */
    public class DownloadTask extends AsyncTask<Void,Integer,Void>
    {
        /**
         * This flag is cleared by CancelDownloadListener on the UI thread. onPostExecute reads it
         * to choose between the done layout and closing the dialog.
         */
        public volatile boolean downloading = true;
        public String result="";
        public int lenghtOfFile ;

        @Override
        protected void onPreExecute() {
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressBar.setProgress(values[0]);
            progressText.setText(values[0] + " %");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any title found in patterns maps to the single folder "PatternImage". Only a
            // title absent from the list gets a folder of its own name.
            String folderName= patternTitle;
            for (int i=0;i< CollageUtils.patterns.size();i++) {
                if(folderName.equals(CollageUtils.patterns.get(i).getTitle())){
                    folderName="PatternImage";
                    break;
                }
            }
            patternDir = new File(String.valueOf(getActivity().getFilesDir()), folderName);
            if (!patternDir.exists()) {
                patternDir.mkdir();
            } else {
                patternDir.delete();
            }
            try
            {
                URL url =new URL("https://downloads.example/PatternZip/" + patternTitle + ".zip");
                Log.d("DownloadUrl",url+"");
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                lenghtOfFile = conection.getContentLength();
                Log.d("lenghtOfFile",lenghtOfFile+"");

                if(lenghtOfFile>0) {

                    // This opens a second connection. The first one only supplied the length.
                    try (InputStream input = new BufferedInputStream(url.openStream());
                         OutputStream output = new FileOutputStream(zipPath)) {

                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;

                        while (!isCancelled() && (count = input.read(data)) != -1) {
                            total += count;
                            // total is a long, so total * 100 cannot overflow int. For example, 512000
                            // of 1024000 bytes publishes 50.
                            publishProgress((int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }
                    }

                    result="true";
                }
            }
            catch(Exception e){
                ErrorLogger.log(e);
                result="false";

            }
            return null;
        }

        /**
         * A cancelled task takes the same UI path as a finished one. downloading is already false
         * here, because CancelDownloadListener clears it right after cancel(true) in the same
         * click handler, before this callback runs.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            onPostExecute(aVoid);
        }
        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);
            // If downloading is still true, the done layout is shown, and a failed download
            // adds the error text. If it is false, the dialog and blur overlay are closed instead.
            if(downloading){
                if(result.equalsIgnoreCase("true")){
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                }
                else {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    doneText.setText("Some Issue In Download! Try Again.");
                }
            }
            else {
                CollageUtils.dismissDialog(downloadDialog);
                blurLayout.setVisibility(View.GONE);
            }
            // Extraction depends on result, and on the task not being cancelled.
            if(result.equalsIgnoreCase("true") && !isCancelled()){
                try {
                    unzipPattern();
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
        }
    }

}
