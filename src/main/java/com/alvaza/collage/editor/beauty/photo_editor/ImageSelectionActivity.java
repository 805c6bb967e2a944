/*
 * Lets the user pick images from the device's media store: first a list of albums, then a grid of
 * one album's images. onCreate starts LoadAlbumsTask, which shows a wait dialog and runs
 * queryAlbums on a worker thread to build one Album per bucket, holding a cover path and an image
 * count. Back on the UI thread, the task either binds AlbumAdapter or shows an error dialog. Album
 * clicks go to AlbumItemClickListener, and queryBucketImages reloads the shared images list
 * newest-first, keeping earlier selections. The back key and the up arrow step from the grid back
 * to the album list, and onResume always returns to the album list.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.collage.editor.listeners.AdLoadListener;
import app.collage.editor.listeners.AlbumItemClickListener;
import app.collage.editor.listeners.AlbumNameComparator;
import app.collage.editor.listeners.ExitDialogListener;
import app.collage.editor.listeners.ImageItemClickListener;
import app.collage.util.CollageUtils;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;

import com.alvaza.collage.editor.beauty.Model_Classes.Album;
import com.alvaza.collage.editor.beauty.Model_Classes.Image;
import com.alvaza.collage.editor.beauty.R;
import com.google.android.gms.ads.AdView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ImageSelectionActivity extends AppCompatActivity
{

    public Toolbar toolbar;
    public TextView titleView;
    public GridView gridView;
    public ListView albumListView;
    public AlbumAdapter albumAdapter;
    public ImageGridAdapter imageAdapter;

    /**
     * Shared between queryAlbums, which runs on the worker thread, and onPostExecute, which runs
     * on the UI thread; a null value there is taken as a failed query.
     */
    public Cursor cursor;
    /**
     * Order matters: every query reads projection[0] as bucket id, projection[1] as display name
     * and projection[2] as file path; the image query reads projection[3] as the image's own id.
     */
    public final String[] projection = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};
    /**
     * Filled in place by queryAlbums and shown through AlbumAdapter.
     */
    public ArrayList<Album> albums = new ArrayList<>();
    /**
     * The list the current ImageGridAdapter holds; queryBucketImages refills it in place instead
     * of replacing it.
     */
    public ArrayList<Image> images = new ArrayList<>();

    public LinearLayout albumLayout;
    public Activity activity = this;

    public AdView adView;

    /**
     * Taken from the "editorcall" extra, and "maincall" when the extra is absent.
     */
    public String callerType;

    public SpotsDialog spotsDialog;

    public Animation slideUpAnimation, slideDownAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleView = (TextView) findViewById(R.id.txtToolbarTitle);
        titleView.setText("Album");

        Integer.parseInt(getIntent().getExtras().getString("noOfImage", "1"));
        callerType = getIntent().getExtras().getString("editorcall", "maincall");

        gridView = (GridView) findViewById(R.id.gridViewImages);
        albumListView = (ListView) findViewById(R.id.listViewAlbumName);
        albumLayout = (LinearLayout) findViewById(R.id.llListView);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        // The dialog must exist before the task starts, because onPreExecute shows it.
        spotsDialog = new SpotsDialog(ImageSelectionActivity.this, "Fetch Album...", R.style.Custom);
        new LoadAlbumsTask().execute();

        albumListView.setOnItemClickListener(new AlbumItemClickListener(ImageSelectionActivity.this));

        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("");
        AdRequest request = builder.build();
        adView.loadAd(request);
        adView.setAdListener(new AdLoadListener(ImageSelectionActivity.this));

    }

    public final void queryBucketImages(String bucketName)
    {

        // Gathers the ids of images that are currently selected and whose files still exist, so
        // those selections carry over to the reloaded list. Selections whose files have gone are
        // dropped.
        HashSet<Long> selectedIds = new HashSet<>();
        if (this.images != null)
        {
            int size = this.images.size();
            for (int i = 0; i < size; i++)
            {
                Image image = this.images.get(i);
                File file = new File(image.path);
                if (file.exists() && image.isSelected)
                {
                    selectedIds.add(image.id);
                }
            }
        }

        // The filter uses the bucket display name, not the bucket id, so buckets that share a name
        // are merged. Rows come sorted by DATE_ADDED ascending.
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.ImageColumns.DATE_ADDED);

        ArrayList<Image> temp = new ArrayList<>(cursor.getCount());
        // Walking from the last row to the first gives the newest images first.
        if (cursor.moveToLast())
        {
            do
            {
                // Thread.interrupted clears the flag; returning here leaves images and the adapter
                // as they were.
                if (Thread.interrupted())
                {
                    return;
                }
                long id = cursor.getLong(cursor.getColumnIndex(projection[3]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean isSelected = selectedIds.contains(id);
                File file = new File(path);
                // Rows whose file is missing are skipped, so the grid can show fewer images than
                // the album count.
                if (file.exists())
                {
                    Image image = new Image(id, name, path, isSelected);
                    temp.add(image);
                }
            }
            while (cursor.moveToPrevious());
        }
        cursor.close();

        if (this.images == null)
            this.images = new ArrayList<>();
        // Clearing and refilling the same list keeps any adapter that references it in step with
        // the data.
        this.images.clear();
        this.images.addAll(temp);
        // An empty result keeps the current adapter, which holds this same, now-emptied list and
        // is told so.
        if (this.images.size() > 0)
        {
            // A non-empty result always gets a fresh adapter bound to the grid.
            imageAdapter = null;
            imageAdapter = new ImageGridAdapter(ImageSelectionActivity.this, this.images);
            gridView.setAdapter(imageAdapter);
        }
        else if (imageAdapter != null)
        {
            imageAdapter.notifyDataSetChanged();
        }

    }

    public final void queryAlbums()
    {
        // This lowers the priority of whichever thread runs it; from LoadAlbumsTask, that is the
        // task's worker thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        // Stored in the field rather than a local variable, so onPostExecute can tell whether the
        // query returned anything.
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED);

        if (cursor != null)
        {
            ArrayList<Album> temp = new ArrayList<>(cursor.getCount());

            HashSet<Long> albumSet = new HashSet<>();

            // Rows run newest first, and a bucket is recorded the first time a row with an
            // existing file is seen, so that row's path becomes the cover. For example, if a
            // bucket's newest file is gone, that row is skipped and the next-newest existing file
            // becomes the cover.
            if (cursor.moveToLast())
            {
                do
                {
                    if (Thread.interrupted())
                    {
                        return;
                    }
                    long bucketId = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String bucketName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));

                    if (!albumSet.contains(bucketId))
                    {

                        File file = new File(path);
                        if (file.exists())
                        {
                            // A second query per new bucket gives the count. It matches by display
                            // name and counts rows without checking files, so the count can exceed
                            // what the grid later shows.
                            Cursor bucketcursor = ImageSelectionActivity.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketName}, MediaStore.Images.ImageColumns.DATE_ADDED);

                            Album album = new Album(bucketName, path, "" + bucketcursor.getCount());

                            temp.add(album);

                            albumSet.add(bucketId);

                            bucketcursor.close();
                        }
                    }
                }
                while (cursor.moveToPrevious());

            }

            cursor.close();

            // Replaced in place so any adapter already bound to this list sees the new contents.
            albums.clear();
            albums.addAll(temp);

            // The final order is set by AlbumNameComparator, not by date.
            Collections.sort(albums, new AlbumNameComparator(ImageSelectionActivity.this));
        }
    }

    @Override
    public void onBackPressed()
    {
        // While the grid is open, back returns to the album list with slide animations instead of
        // leaving the activity.
        if (gridView.getVisibility() == View.VISIBLE)
        {
            gridView.startAnimation(slideDownAnimation);
            gridView.setVisibility(View.GONE);
            albumLayout.startAnimation(slideUpAnimation);
            albumLayout.setVisibility(View.VISIBLE);
            titleView.setText("Album");
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Static accessors that take the activity explicitly and pass straight through to its field
     * and query methods.
     */
    public static AdView getAdView(ImageSelectionActivity activity)
    {
        return activity.adView;
    }

    public static void loadBucketImages(ImageSelectionActivity activity, String bucketName)
    {
        activity.queryBucketImages(bucketName);
    }

    public static void loadAlbums(ImageSelectionActivity activity)
    {
        activity.queryAlbums();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume, including the first one and a return from another screen, shows the album
        // list and hides the grid.
        gridView.setVisibility(View.GONE);
        albumLayout.setVisibility(View.VISIBLE);
        titleView.setText("Album");
    }

    /**
     * Shows image thumbnails for the shared images list, and attaches to each one a click listener
     * holding the row's holder and position.
     */
    public class ImageGridAdapter extends BaseAdapter
    {
        public final ImageSelectionActivity outer = ImageSelectionActivity.this;

        public ArrayList<Image> images;
        public Context context;

        public ImageGridAdapter(Context context, ArrayList<Image> images)
        {

            this.context = context;
            this.images = images;
        }

        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // A new row is inflated on every call, and convertView is ignored, so no view state
            // carries over between positions.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_image, parent, false);

            ImageGridViewHolder imageGridViewHolder = new ImageGridViewHolder();

            imageGridViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            imageGridViewHolder.selectedLayout = (LinearLayout) convertView.findViewById(R.id.selectedLayout);
            imageGridViewHolder.imageView.setOnClickListener(new ImageItemClickListener(ImageGridAdapter.this, imageGridViewHolder, position));
            // Glide loads the file path into the thumbnail and shows the placeholder drawable
            // until the image is ready.
            RequestBuilder<Drawable> request = Glide.with(context).load(images.get(position).path);
            request.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            request.into(imageGridViewHolder.imageView);
            return convertView;
        }

        public int getCount()
        {
            return images.size();
        }

        /**
         * Returns the position itself, not the Image at that position.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public class ImageGridViewHolder
        {
            public ImageView imageView;
            public LinearLayout selectedLayout;
        }

    }

    /**
     * Draws one album row from the albums list: the name, a cover thumbnail loaded by Glide, and
     * the count.
     */
    public class AlbumAdapter extends BaseAdapter
    {

        public ArrayList<Album> albums;
        public Context context;

        public AlbumAdapter(Context context, ArrayList<Album> albums)
        {

            this.albums = albums;
            this.context = context;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {

            // As in the image grid, each call inflates a fresh row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_album_select, parent, false);

            ImageView album_img = (ImageView) convertView.findViewById(R.id.album_img);
            TextView album_name = (TextView) convertView.findViewById(R.id.album_name);
            TextView album_total = (TextView) convertView.findViewById(R.id.album_total);

            album_name.setText(albums.get(position).getAlbumName());
            RequestBuilder<Drawable> request = Glide.with(context).load(albums.get(position).getAlbumCover());
            request.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            request.into(album_img);
            // The count string is wrapped in parentheses, for example "(12)".
            album_total.setText("(" + albums.get(position).getAlbumCount() + ")");

            return convertView;
        }

        public int getCount()
        {
            return albums.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

    }

    public class LoadAlbumsTask extends AsyncTask<Void, Void, Void>
    {
        public final ImageSelectionActivity outer = ImageSelectionActivity.this;

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
            // closes it.
            spotsDialog.setCancelable(false);
            spotsDialog.setCanceledOnTouchOutside(false);
            spotsDialog.show();
        }

        @Override
        public Void doInBackground(Void... params)
        {
            // Runs on the worker thread and fills albums and cursor, which onPostExecute then
            // reads on the UI thread.
            queryAlbums();
            return null;
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // A null cursor means the media query returned nothing usable; the dialog's only
            // button goes to ExitDialogListener.
            if (cursor == null)
            {
                AlertDialog.Builder b = new AlertDialog.Builder(ImageSelectionActivity.this.activity);
                b.setMessage(getResources().getString(R.string.sdcard_error));
                b.setPositiveButton("Ok", new ExitDialogListener(LoadAlbumsTask.this));
                b.setCancelable(false);
                b.show();
            }
            else
            {
                if (ImageSelectionActivity.this.albums != null)
                {
                    // With no albums, no adapter is set and the list stays empty.
                    if (ImageSelectionActivity.this.albums.size() > 0)
                    {
                        ImageSelectionActivity.this.albumAdapter = new AlbumAdapter(ImageSelectionActivity.this.activity, ImageSelectionActivity.this.albums);
                        ImageSelectionActivity.this.albumListView.setAdapter(ImageSelectionActivity.this.albumAdapter);
                    }
                    ImageSelectionActivity.this.titleView.setText("Album");
                }
            }

            // The wait dialog is closed in both the error and the success path.
            CollageUtils.dismissDialog(spotsDialog);
        }
    }
}
