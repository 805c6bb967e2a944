/*
 * Grid adapter for PIP frame templates that also downloads their images. DownloadTask fetches each
 * entry of items into the app's piptemplate folder and records each saved file's path in the
 * PipDatabase row of its frame. While it runs, it drives a progress dialog through the adapter's
 * public view fields, which the caller must assign before starting the task. The row views use a
 * header layout or an image layout, picked by view type.
 */
package app.collage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.SectionedGridAdapter;
import app.collage.util.CollageUtils;
import app.collage.common.PipDatabase;
import app.network.images.ImageInfo;

import com.MineBex.mylib.widget.CustomTextView;
import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.Utils_Classes.RoundCornersImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PipImageAdapter extends SectionedGridAdapter{
    public Activity activity;
    /**
     * Files to download; each entry's imageName becomes the local file name and its URL is the
     * source.
     */
    public ArrayList<ImageInfo> items = new ArrayList();
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Opened in the constructor, so the database is writable for the adapter's whole life;
     * DownloadTask writes file paths through it.
     */
    public PipDatabase frameCache;
    public ArrayList<PIP> pips = new ArrayList<>();
    /**
     * Progress-dialog views. DownloadTask touches them from its UI-thread callbacks, so they must
     * be set before execute(), or onPreExecute hits a null progressBar.
     */
    public RelativeLayout blurLayout;
    public Dialog dialog;
    public LinearLayout progressLayout;
    public CustomTextView downloadedText;
    public LinearLayout doneLayout;
    public TextView progressText;
    public ProgressBar progressBar;
    public Button cancelButton;
    public Button doneButton;
    /**
     * Holds the running task, so a caller can stop it by clearing its running flag or by
     * cancelling it.
     */
    public DownloadTask downloadTask;
    public int imageCount = 0;

    public PipImageAdapter(Activity activity, ArrayList<PIP> pips) {
        this.activity = activity;
        this.pips = pips;
        this.frameCache = new PipDatabase(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.adapter_pip_image;
            // View type -2 marks a section header; every other type inflates the image cell.
            if (viewType == -2) {
                layout = R.layout.adapter_pip_header;
            }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            PipViewHolder vh = new PipViewHolder(view);
            return vh;

    }



    public class PipViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public RoundCornersImageView image;
        public ImageView downloadIcon;
        public View container;

        public PipViewHolder(View v) {
            super(v);

                title = (TextView) v.findViewById(R.id.title);
                image = v.findViewById(R.id.imageView);
                RelativeLayout rl = v.findViewById(R.id.rlDownloadPIP);
                downloadIcon = v.findViewById(R.id.imgdownloadIcon);
                container = v.findViewById(R.id.view);


        }
    }

    /**
     * Tells whether file resolves to a location under directory, so a crafted imageName cannot
     * write outside the folder.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            // The trailing separator keeps a sibling such as piptemplate2 from passing the prefix
            // test for piptemplate; an IOException counts as outside.
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Only the holder's type is checked here
        PipViewHolder viewHolder = (PipViewHolder) holder;
    }

    /**
     * Downloads items one by one on a worker thread; failed records that at least one item broke,
     * and running lets the dialog stop the loop between files.
     */
    class DownloadTask extends AsyncTask<Void, Integer, Void> {
        public int contentLength;
        /**
         * Volatile because the UI thread clears it while doInBackground reads it in the loop
         * condition.
         */
        public volatile boolean running = true;
        public boolean failed;

        public DownloadTask() {}

        @Override
        public Void doInBackground(Void... voids) {
            // The folder is getFilesDir()/piptemplate; only its last level is created, because
            // getFilesDir() already exists.
            File frameDirectory = new File(new StringBuilder(String.valueOf(activity.getFilesDir())).append(File.separator).append("piptemplate").toString());
            if (!frameDirectory.exists()) {
                frameDirectory.mkdir();
            }
            // The loop stops before the next item once running is false; a file already being
            // copied is finished first.
            for (int i = 0; i < items.size() && running; i++) {
                File imageFile = new File(frameDirectory.getAbsolutePath(), items.get(i).imageName);
                // A name that resolves outside the folder is skipped without being downloaded or
                // recorded.
                if (!isInsideDirectory(frameDirectory, imageFile)) {
                    continue;
                }
                // An existing file counts as already downloaded and is only re-recorded in the
                // database.
                if (!imageFile.exists()) {
                    try {
                        URL url = new URL(items.get(i).getImageUrl());
                        URLConnection urlConnection = url.openConnection();
                        urlConnection.connect();
                        contentLength = urlConnection.getContentLength();
                        // The file does not exist here, so its length is 0, and the copy runs
                        // unless the server reports a length of exactly 0.
                        if ((int) imageFile.length() != contentLength) {
                            // The try-with-resources closes both streams even when the copy
                            // throws, so the catch below can delete the partial file.
                            try (BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);
                                 FileOutputStream output = new FileOutputStream(imageFile.getAbsolutePath())) {
                                byte[] data = new byte[1024];
                                int total = 0;
                                while (true) {
                                    int count = input.read(data);
                                    if (count == -1) {
                                        break;
                                    }
                                    total += count;
                                    // The percentage comes from the bytes read so far; for
                                    // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                                    publishProgress(new Integer[]{Integer.valueOf((total * 100) / contentLength)});
                                    output.write(data, 0, count);
                                }
                                output.flush();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // One failure marks the whole run as failed, but the loop goes on to the
                        // remaining items.
                        failed = true;
                        // Deleting the partial file makes the next run download it again, because
                        // the exists() check above then fails.
                        imageFile.delete();
                    }
                }
                // Only a file that is on disk is recorded.
                if (!imageFile.exists()) {
                    continue;
                }
                // Names are expected in three underscore parts, such as pip_3_frame.png: words[1]
                // is the pipId (3) and words[2] says which column to set.
                String[] words = imageFile.getName().split("_");
                if (words[2].equals("frame.png")) {
                    frameCache.updateFramePath(Integer.parseInt(words[1]), imageFile.getAbsolutePath());
                } else if (words[2].equals("thumb.png")) {
                    frameCache.updateThumbPath(Integer.parseInt(words[1]), imageFile.getAbsolutePath());
                }
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // A determinate bar is needed for the percentages that onProgressUpdate sets.
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0].intValue());
            progressText.setText(new StringBuilder(String.valueOf(progress[0])).append(" %").toString());
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The bar goes back to indeterminate, so the last percentage is not left on screen.
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);
            // running still true means the loop ended by itself; both outcomes then show the done
            // layout, and a failure only adds the error text.
            if (running) {
                if (!failed) {
                    cancelButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    return;
                }
                cancelButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                doneLayout.setVisibility(View.VISIBLE);
                downloadedText.setText("Some Issue In Download! Try Again.");
                return;
            }
            // running was cleared by the user, so the dialog closes without a result.
            CollageUtils.dismissDialog(dialog);
            blurLayout.setVisibility(View.GONE);
        }

        @Override
        public void onCancelled() {
            // A cancelled task never reaches onPostExecute, so the dialog is closed here.
            CollageUtils.dismissDialog(dialog);
            blurLayout.setVisibility(View.GONE);
        }
    }
}
