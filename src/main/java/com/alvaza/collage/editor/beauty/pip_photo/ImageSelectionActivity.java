/*
 * Lets the user browse the device gallery, first as albums and then as the images in one album,
 * with an ad banner on the screen. On start, AlbumLoadTask runs loadAlbums on a background thread
 * to group MediaStore images into albums, then fills the album list on the main thread. The static
 * loadImagesFromBucket lets outside code run queryBucketImages, which refills the shared images
 * list and rebinds the grid while keeping earlier selections by image id. The album list and the
 * image grid share the screen, and back presses and onResume switch between them by visibility.
 */
package com.alvaza.collage.editor.beauty.pip_photo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

import app.pip.listeners.AlbumNameComparator;
import app.pip.listeners.ImageSelectionAdListener;
import app.pip.listeners.ImageSelectionAlbumClickListener;
import app.pip.listeners.ImageSelectionExitListener;
import app.pip.listeners.ImageSelectionPipClickListener;
import app.util.CommonUtils;

import app.collage.util.CollageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.alvaza.collage.editor.beauty.Model_Classes.Album;
import com.alvaza.collage.editor.beauty.Model_Classes.Image;
import com.alvaza.collage.editor.beauty.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class ImageSelectionActivity extends AppCompatActivity {

    /**
     * Column order is relied on. Both queries read index 1 as bucket display name and 2 as file
     * path; the album query reads index 0 as bucket id, the image query index 3 as image id.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID
    };
    /**
     * loadAlbums assigns and closes this cursor but never clears it. A non-null value after the
     * task therefore only means the gallery query returned a cursor.
     */
    public Cursor cursor;
    public SpotsDialog loadingDialog;
    public Activity activity = this;
    /**
     * Written by loadAlbums on the worker thread and read in AlbumLoadTask.onPostExecute. Its
     * contents are replaced in one step, only after the whole cursor has been walked.
     */
    public ArrayList<Album> albums = new ArrayList<>();
    /**
     * ImageAdapter stores a reference to this same list, not a copy, so clearing or refilling it
     * changes what that adapter counts.
     */
    public ArrayList<Image> images = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Value of the "secondarySelection" extra this activity was started with.
     */
    public boolean secondarySelection;

    public AdView adView;
    public GridView imageGrid;
    public ListView albumList;
    public LinearLayout albumLayout;
    public Toolbar toolbar;
    public TextView titleText;
    public ImageAdapter imageAdapter;
    public AlbumAdapter albumAdapter;
    public Animation slideUpAnimation, slideDownAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);

        toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleText = findViewById(R.id.txtToolbarTitle);
        titleText.setText("Album");
        // The starting intent must carry extras, because getExtras() is dereferenced here and
        // again below without a null check.
        Bundle maxImage = getIntent().getExtras();
        String imageString = maxImage.getString("noOfImage", "1");
        Integer.valueOf(imageString);
        secondarySelection = getIntent().getExtras().getBoolean("secondarySelection", false);


        imageGrid = findViewById(R.id.gridViewImages);
        albumList = findViewById(R.id.listViewAlbumName);
        albumLayout = findViewById(R.id.llListView);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        //add spotdialog for displaying progressbar as message
        loadingDialog = new SpotsDialog(this, "Fetch Album...", R.style.Custom);

        // load all albums in background
        new AlbumLoadTask().execute();

        albumList.setOnItemClickListener(new ImageSelectionAlbumClickListener(this));

        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("");
        AdRequest ad = adRequest.build();
        adView.loadAd(ad);
        adView.setAdListener(new ImageSelectionAdListener(this));

    }


    /**
     * Gives code outside this class a static route to the banner view. The value is null until
     * onCreate has assigned it.
     */
    public static AdView getAdView(ImageSelectionActivity activity) {
        return activity.adView;
    }

    /**
     * The string is matched against the bucket display name, not the bucket id.
     */
    public static void loadImagesFromBucket(ImageSelectionActivity activity, String bucketName) {
        activity.queryBucketImages(bucketName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // While the image grid is showing, back returns to the album list instead of closing the
        // screen. Only a back press from the album list reaches the default behaviour.
        if (imageGrid.getVisibility() == View.VISIBLE) {
            imageGrid.startAnimation(slideDownAnimation);
            imageGrid.setVisibility(View.GONE);

            albumLayout.startAnimation(slideUpAnimation);
            albumLayout.setVisibility(View.VISIBLE);

            titleText.setText("Album");
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onResume() {
        // Every resume, including the first one after onCreate, resets the screen to the album
        // list. Coming back to this screen therefore never shows the grid of the last opened
        // album.
        super.onResume();
        imageGrid.setVisibility(View.GONE);
        albumLayout.setVisibility(View.VISIBLE);
        titleText.setText("Album");
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Rows arrive sorted by DATE_ADDED ascending and are walked from the last row, so each
     * bucket's first accepted row is its newest image whose file exists, and that path becomes the
     * cover. For example, a bucket with images added at times 1, 2 and 3, where the file for 3 is
     * gone, gets the image from time 2 as its cover. Albums are keyed by bucket id, but the count
     * comes from a second query on the display name.
     */
    public final void loadAlbums() {
        // Changes the priority of the calling thread, which is the AsyncTask worker when this runs
        // through AlbumLoadTask.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null, null, MediaStore.Images.Media.DATE_ADDED);

        if (null != cursor) {
            ArrayList<Album> temp = new ArrayList<>(cursor.getCount());
            HashSet<Long> albumSet = new HashSet<>();
            File file;
            // moveToLast is false for an empty result, so an empty gallery leaves albums cleared
            // and empty.
            if (cursor.moveToLast()) {
                do {
                    // An interrupt ends the walk at once and returns before albums is touched, so
                    // the previous album list stays in place.
                    if (Thread.interrupted()) {
                        return;
                    }
                    long albumID = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String albumName = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String albumCover = cursor.getString(cursor.getColumnIndex(projection[2]));
                    // albumSet holds the bucket ids already turned into albums, so older rows of
                    // the same bucket are skipped. A bucket whose newest file is missing stays
                    // unclaimed until a row with an existing file turns up.
                    if (!albumSet.contains(albumID)) {
                        file = new File(albumCover);
                        if (file.exists()) {

                            Cursor countCursor = getContentResolver().query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    projection,
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                                    new String[]{albumName},
                                    MediaStore.Images.Media.DATE_ADDED);
                            // The count is the row total of countCursor, stored as a string such
                            // as "3". It includes every row with that display name, whether or not
                            // the file exists.
                            Album album = new Album(albumName, albumCover, "" + countCursor.getCount());
                            temp.add(album);
                            albumSet.add(albumID);
                            countCursor.close();
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();
            // Filling a local list first and swapping it in here means albums changes only after
            // the full walk has completed.
            albums.clear();
            albums.addAll(temp);
            // The list shows albums in the order AlbumNameComparator sets, not in the newest-first
            // order of the walk.
            Collections.sort(albums, new AlbumNameComparator(this));

        }

    }

    /**
     * Rebuilds images for one bucket and keeps selections by MediaStore id. It first collects the
     * ids of currently selected images whose files still exist, then queries the bucket newest
     * first and flags each row selected if its id was collected. For example, if image 42 was
     * selected and still exists, and the new query returns id 42, that image comes back with
     * isSelected true; selected images outside this bucket drop out of the list. It sets the
     * grid's adapter, so it has to run on the main thread.
     */
    public final void queryBucketImages(String bucketKey) {
        //all selected images to hashset
        HashSet<Long> selectedImage = new HashSet<>();

        if (images != null) {
            for (int i = 0, l = images.size(); i < l; i++) {
                Image image = images.get(i);
                if (new File(image.path).exists() && image.isSelected) {
                    selectedImage.add(image.id);
                }
            }
        }

        boolean isSelected;
        // Matching on the display name means two buckets with the same name both contribute
        // images.
        Cursor cursor1 = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                new String[]{bucketKey},
                MediaStore.Images.Media.DATE_ADDED);

        ArrayList<Image> temp = new ArrayList<>(cursor1.getCount());
        // Uses the same newest-first walk as loadAlbums. An empty bucket skips the loop and leaves
        // images cleared.
        if (cursor1.moveToLast()) {
            do {
                // On interrupt, the method returns before images or the grid are changed.
                if (Thread.interrupted()) {
                    return;
                }
                long id = cursor1.getLong(cursor1.getColumnIndex(projection[3]));
                String name = cursor1.getString(cursor1.getColumnIndex(projection[1]));
                String path = cursor1.getString(cursor1.getColumnIndex(projection[2]));
                isSelected = selectedImage.contains(id);

                File file = new File(path);
                // Rows whose file is gone are dropped, so the grid can show fewer images than the
                // album's count.
                if (file.exists()) {
                    Image image = new Image(id, name, path, isSelected);
                    temp.add(image);
                }
            } while (cursor1.moveToPrevious());
        }
        cursor1.close();
        if (images == null) {
            images = new ArrayList<>();
        }
        images.clear();
        images.addAll(temp);

        // When there are no images, the grid keeps its current adapter. Otherwise a new
        // ImageAdapter is built over the refilled list.
        if (images.size() > 0) {
            imageAdapter = null;
            imageAdapter = new ImageAdapter(activity, images);
            imageGrid.setAdapter(imageAdapter);
        }

    }

    /**
     * Wraps loadAlbums between a blocking loading dialog and the handling of the result. As an
     * inner class, it reads and writes the activity's cursor, albums and views directly.
     */
    public class AlbumLoadTask extends AsyncTask<Void, Void, Void> {
        public ImageSelectionActivity activity = ImageSelectionActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The user cannot dismiss the dialog, so the screen stays blocked until onPostExecute
            // hands it to CollageUtils.dismissDialog.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            loadAlbums();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Since the cursor is never cleared after closing, a gallery with no images still
            // takes the success branch.
            if (cursor == null) {
                // error dialog when the gallery could not be queried
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage(getResources().getString(R.string.sdcard_error));
                alertDialog.setPositiveButton("Ok", new ImageSelectionExitListener(this));
                alertDialog.setCancelable(false);
                alertDialog.show();
            } else {
                // An empty album list leaves the list view without an adapter but still resets the
                // title.
                if (albums != null) {
                    if (albums.size() > 0) {
                        albumAdapter = new AlbumAdapter(activity, albums);
                        albumList.setAdapter(albumAdapter);
                    }

                    titleText.setText("Album");

                }
            }
            CollageUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * Grid adapter over a list of Image. getItem and getItemId both return the position itself, so
     * a caller maps back to an image by index.
     */
    public class ImageAdapter extends BaseAdapter {
        public ImageSelectionActivity activity = ImageSelectionActivity.this;
        public Context context;
        public ArrayList<Image> images;

        public ImageAdapter(Context context, ArrayList<Image> images) {
            this.context = context;
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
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

            View rowView;
            ImageViewHolder holder;
            holder = new ImageViewHolder();
            // A new row is inflated on every call and convertView is not reused, so each row gets
            // its own holder and a click listener bound to its position.
            rowView = LayoutInflater.from(context).inflate(R.layout.adapter_grid_image, parent, false);

            holder.imageView = rowView.findViewById(R.id.imageView);
            holder.selectedLayout = rowView.findViewById(R.id.selectedLayout);
            holder.imageView.setOnClickListener(
                    new ImageSelectionPipClickListener(this, holder, position));
            // Glide loads the image from its file path and shows the placeholder drawable until
            // the image is ready.
            RequestBuilder<Drawable> request = Glide.with(context).load(images.get(position).path);
            request.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            request.into(holder.imageView);

            return rowView;

        }

        /**
         * Holds a row's image view and its selection overlay. A new holder is made for each row
         * and is never stored as a view tag.
         */
        public class ImageViewHolder {
            public ImageView imageView;
            public LinearLayout selectedLayout;
        }
    }

    /**
     * List adapter over Album entries. Each row shows the album name, a cover loaded by Glide from
     * the cover path with a placeholder, and the count in parentheses, such as "(3)". getItem
     * returns the index.
     */
    public class AlbumAdapter extends BaseAdapter {

        public ArrayList<Album> albums;
        public Context context;

        public AlbumAdapter(Context context, ArrayList<Album> albums) {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View listView;
            // As in ImageAdapter, each call inflates a new row and does not reuse the recycled
            // view.
            listView = LayoutInflater.from(context).inflate(R.layout.adapter_album_select, viewGroup, false);
            ImageView albumImg = listView.findViewById(R.id.album_img);
            TextView albumName = listView.findViewById(R.id.album_name);
            TextView albumCount = listView.findViewById(R.id.album_total);

            albumName.setText(albums.get(i).getAlbumName());
            RequestBuilder<Drawable> request = Glide.with(context).load(albums.get(i).getAlbumCover());
            request.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            request.into(albumImg);
            albumCount.setText("(" + albums.get(i).getAlbumCount() + ")");


            return listView;
        }
    }
}
