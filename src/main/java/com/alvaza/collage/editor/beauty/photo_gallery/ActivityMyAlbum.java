/*
 * Lists the files in an album folder on external storage, shows them as a grid of thumbnails, and
 * supports multi-selection for bulk delete and share. onCreate fills the static imagePaths list,
 * which the grid adapter reads and which MyPhotoGalleryActivity also reads for its full-screen
 * view. Selection state lives in the adapter's checkedItems array, indexed like imagePaths. The
 * delete task walks the checked items, removes their MediaStore rows and restarts the activity.
 * The share task turns the checked items into URIs and sends them in one SEND_MULTIPLE intent.
 */
package com.alvaza.collage.editor.beauty.photo_gallery;

import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collage.util.CollageUtils;
import app.gallery.album.listeners.AlbumActionModeListener;
import app.gallery.album.listeners.AlbumItemClickListener;
import app.gallery.album.listeners.ThumbnailClickListener;
import app.util.CommonUtils;
import com.errors.report.ErrorLogger;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

import com.alvaza.collage.editor.beauty.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityMyAlbum extends AppCompatActivity {
    /**
     * Static so MyPhotoGalleryActivity can read the same list object in onResume. It is cleared
     * and refilled only when the album folder exists, so if the folder is missing it keeps
     * whatever an earlier instance put in it.
     */
    public static ArrayList<String> imagePaths = new ArrayList();
    /**
     * Read by MyPhotoGalleryActivity as the page to open at; nothing shown here assigns it.
     */
    public static int scrollPosition;
    public Activity activity;
    public AlbumAdapter adapter;
    public ActionMode actionMode;
    public File albumDir;
    /**
     * Absolute paths from the last folder listing, in listFiles order; the same strings are added
     * to imagePaths.
     */
    public String[] paths;
    public GridView gridView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_my_album);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBar ab = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        ab.setHomeAsUpIndicator(R.drawable.ic_back);
        ab.setDisplayHomeAsUpEnabled(true);

        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("Gallery");

        gridView = findViewById(R.id.gvMyalbum);
        emptyView = findViewById(R.id.no_data);
        // The album path is the storage root plus the folder_name resource; for example, root
        // /storage/emulated/0 and name X give /storage/emulated/0/X.
        String root = Environment.getExternalStorageDirectory().getPath();
        albumDir = new File(root + "/" + getResources().getString(R.string.folder_name));

        // When the folder is absent, paths stays null and imagePaths is not cleared, so the grid
        // may show a list left from an earlier run.
        if (albumDir.isDirectory()) {
            File[] fileList = albumDir.listFiles();
            // listFiles gives null when the folder can't be read (e.g. no storage permission).
            if (fileList == null) {
                fileList = new File[0];
            }
            paths = new String[fileList.length];
            imagePaths.clear();
            // Every entry is added, subfolders and non-image files included, since nothing filters
            // by type; the order is whatever listFiles returned, which is not guaranteed to be
            // sorted.
            for (int i = 0; i < fileList.length; i++) {
                paths[i] = fileList[i].getAbsolutePath();
                String fileName = paths[i].substring(paths[i].lastIndexOf("/") + 1, paths[i].length());
                String[] str = fileName.split("_");
                imagePaths.add(paths[i]);
            }
        }

        // The GridView shows no_data instead of the grid while the adapter reports zero items.
        gridView.setEmptyView(emptyView);
        adapter = new AlbumAdapter(activity, imagePaths);
        gridView.setAdapter(adapter);
        // In modal multi-choice mode a long press starts an ActionMode handled by
        // AlbumActionModeListener. getView and both tasks test getActionMode to decide whether a
        // selection is in progress.
        gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new AlbumActionModeListener(this));
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    }

    /**
     * Static accessor used from the inner classes; getView and both tasks treat a null result as
     * no selection in progress.
     */
    public static ActionMode getActionMode(ActivityMyAlbum activityMyAlbum) {
        return activityMyAlbum.actionMode;
    }

    /**
     * Stores the mode and returns the same value, so a caller can assign it and use it in one
     * expression.
     */
    public static ActionMode setActionMode(ActivityMyAlbum activityMyAlbum, ActionMode actionMode) {
        activityMyAlbum.actionMode = actionMode;
        return actionMode;
    }

    /**
     * Adapter positions map directly to indices of the path list passed in; getItem and getItemId
     * both return the position itself rather than the path.
     */
    public class AlbumAdapter extends BaseAdapter {
        public ActivityMyAlbum activity = ActivityMyAlbum.this;
        public Activity context;
        /**
         * One flag per imagePaths index, sized by resetSelection; both tasks scan it to find what
         * the user picked.
         */
        public boolean[] checkedItems;
        public LayoutInflater inflater;
        public ArrayList<String> paths;
        public Uri shareUri;
        public SparseBooleanArray selectedItems;

        public AlbumAdapter(Activity activity, ArrayList<String> paths) {
            this.context = activity;
            this.paths = paths;
            this.inflater = LayoutInflater.from(activity);
        }

        /**
         * Sizes the array from the static imagePaths rather than this.paths; the two are the same
         * list when the adapter is built in onCreate. checkedItems must be set before getView runs
         * during an action mode, because getView reads it then, and a fresh array starts with
         * every flag false.
         */
        public void resetSelection() {
            this.checkedItems = new boolean[imagePaths.size()];
            this.selectedItems = new SparseBooleanArray();
        }

        // Removes the file's MediaStore entry, falling back to the absolute path if the canonical one matched nothing
        public void removeFromMediaStore(ContentResolver resolver, File file) {
            // The first delete uses the canonical path. If resolving it throws IOException, the
            // absolute path is used in its place, and then the second attempt below is skipped
            // because the two strings are equal.
            String canonicalPath;
            Uri uri = MediaStore.Files.getContentUri("external");
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                ErrorLogger.log(e);
                canonicalPath = file.getAbsolutePath();
            }
            int deletedRows = resolver.delete(uri, "_data=?", new String[]{canonicalPath});
            // A second delete runs only when nothing matched and the absolute path differs. For
            // example, /sdcard/A/x.jpg canonicalising to /storage/emulated/0/A/x.jpg gets a second
            // try under /sdcard/A/x.jpg.
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    resolver.delete(uri, "_data=?", new String[]{absolutePath});
                }
            }
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so no state
            // carries over from recycled views; with a null root, the layout's root layout params
            // are not applied.
            View view = inflater.inflate(R.layout.adapter_myphoto, null, false);

            ImageView imgView = view.findViewById(R.id.imageView);
            CardView cardView = view.findViewById(R.id.cardview);
            TextView txtTitle = view.findViewById(R.id.txtimgname);
            ImageView imgMore = view.findViewById(R.id.imgMore);

            final RelativeLayout llSelect = view.findViewById(R.id.llSelected);

            // Glide loads the file path asynchronously and shows the placeholder drawable until
            // the image arrives.
            Glide.with(activity).load(paths.get(position))
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                    .into(imgView);

            File file = new File(paths.get(position));
            String name = file.getName();

            txtTitle.setText(name);

            // The selection overlay shows only while an action mode is active and this index is
            // checked; the null test comes first, so checkedItems is not read outside a selection.
            if (getActionMode(ActivityMyAlbum.this) == null || !checkedItems[position]) {
                llSelect.setVisibility(View.GONE);
            } else {
                llSelect.setVisibility(View.VISIBLE);
            }

            // The per-item menu button's listener receives this adapter, the display name and the
            // File.
            imgMore.setOnClickListener(new ThumbnailClickListener(this, name, file));

            return view;
        }
    }

        /**
         * doInBackground runs off the UI thread; onPreExecute and onPostExecute run on the UI
         * thread before and after it.
         */
        public class DeleteSelectedTask extends AsyncTask<Void, Integer, Void> {
            public Dialog progressDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, which keeps the grid blocked while entries are
                // processed.
                progressDialog = new Dialog(activity, R.style.CustomDialog);
                progressDialog.setContentView(R.layout.custom_progress_dialog);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {

                    // Walks the indices from high to low and reads the matching path from
                    // imagePaths; the removal in this loop goes through removeFromMediaStore only.
                    for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {

                        if (adapter.checkedItems[i]) {

                            File file = new File(imagePaths.get(i));
                            // Files that no longer exist are skipped, and a failure on one file is
                            // swallowed so the loop moves on to the next.
                            if (file.exists()) {
                                try {
                                    removeFromMediaStore(activity.getContentResolver(), file);
                                } catch (Exception e) {
                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    // An exception outside the per-file try, such as a null checkedItems, ends the
                    // whole loop and is logged.
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                CollageUtils.dismissDialog(progressDialog);
                // Ending the action mode clears the selection UI before the screen is rebuilt.
                if (ActivityMyAlbum.getActionMode(ActivityMyAlbum.this) != null) {
                    ActivityMyAlbum.getActionMode(ActivityMyAlbum.this).finish();
                }
                adapter.notifyDataSetChanged();
                // Restart the activity without animation to reload the album
                finish();
                overridePendingTransition(0, 0);
                // Finishing and restarting with the same intent reruns onCreate, which relists the
                // folder; the zero transitions hide the swap.
                startActivity(getIntent());
                overridePendingTransition(0, 0);
            }
        }

        /**
         * Collects a URI for each checked index in ascending order, then sends them all together.
         */
        public class ShareSelectedTask extends AsyncTask<Void, Integer, Void> {
            public Dialog progDailog;
            public ArrayList uris = new ArrayList();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                progDailog = new Dialog(activity, R.style.CustomDialog);
                progDailog.setContentView(R.layout.custom_progress_dialog);
                progDailog.setCancelable(false);
                progDailog.show();
                this.uris.clear();
            }

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    for (int i = 0; i < adapter.checkedItems.length; i++) {

                        if (adapter.checkedItems[i]) {

                            File file = new File(imagePaths.get(i));
                            try {
                                // FileProvider gives a content URI that other apps can read. If it
                                // throws, for instance for a path outside the provider's
                                // configured roots, a file URI is added instead.
                                Uri uri = FileProvider.getUriForFile(activity, "com.alvaza.collage.editor.beauty.provider", file);
                                this.uris.add(uri);

                            } catch (Exception e) {
                                e.printStackTrace();

                                Uri uri = Uri.fromFile(file);
                                this.uris.add(uri);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                CollageUtils.dismissDialog(progDailog);
                if (ActivityMyAlbum.getActionMode(ActivityMyAlbum.this) != null) {
                    ActivityMyAlbum.getActionMode(ActivityMyAlbum.this).finish();
                }

                // uris is assigned when the task is built, so this branch runs even when the list
                // is empty.
                if (uris != null) {
                    Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
                    shareIntent.setType("image/*");
                    shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                    // The intent goes straight to startActivity without a chooser, unlike the
                    // single-image share in MyPhotoGalleryActivity.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(shareIntent);
                }
            }
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    return false;
            }
        }

        // Removes the file's MediaStore entry, falling back to the absolute path if the canonical one matched nothing
        public void removeFromMediaStore(ContentResolver resolver, File file) {
            String canonicalPath;
            Uri uri = MediaStore.Files.getContentUri("external");
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                ErrorLogger.log(e);
                canonicalPath = file.getAbsolutePath();
            }
            int deletedRows = resolver.delete(uri, "_data=?", new String[]{canonicalPath});
            if (deletedRows == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    resolver.delete(uri, "_data=?", new String[]{absolutePath});
                }
            }
        }
    }
