/*
 * Lets the user choose up to imageLimit photos from the device's MediaStore, first by album and
 * then from that album's grid. onCreate starts FetchAlbumsTask, which runs fetchAlbums on a worker
 * thread behind a progress dialog that cannot be dismissed. fetchAlbums builds one Album per
 * bucket, with its newest existing file as the cover and a count, and sorts them. onPostExecute
 * then either shows the album list or, if the query failed, opens an error dialog. An album pick
 * goes through AlbumSelectListener, and queryBucketImages fills the grid, keeping selection flags
 * by image id; chosen paths in selectedImagePaths mark grid tiles and feed the horizontal
 * selected-image strip. Back and home close the grid before they leave the screen, and the static
 * helpers let the listener classes reach instance members.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.collage.util.CollageUtils;
import app.collage.listeners.AdLoadListener;
import app.collage.listeners.AlbumNameComparator;
import app.collage.listeners.AlbumSelectListener;
import app.collage.listeners.ClearSelectionListener;
import app.collage.listeners.DoneClickListener;
import app.collage.listeners.ExitDialogListener;
import app.collage.listeners.ImageRemoveListener;
import app.collage.listeners.ImageSelectListener;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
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

public class PhotoSelectionForCollageActivity extends AppCompatActivity {

    public LinearLayout albumListLayout;
    public LinearLayout selectedImageLayout;
    public LinearLayout selectedRecyclerLayout;
    public GridView imagesGrid;
    public TextView titleText, selectedCountText;
    public ImageView clearAllImage;
    public Button nextButton;
    public Toolbar toolbar;
    public RecyclerView selectedRecycler;

    public Activity activity = this;
    public Context context = this;

    public ListView albumList;
    public ArrayList<Album> albums = new ArrayList<>();
    public AlbumAdapter albumAdapter;
    public GridImageAdapter gridAdapter;

    public String noOfImage;

    public int imageLimit;
    /**
     * Order matters: both queries read index 0 as bucket id, 1 as bucket display name and 2 as
     * file path; the image query reads index 3 as the image's own id.
     */
    public final String[] projection = new String[] {
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID
    };

    /**
     * Images of the album currently shown in the grid. queryBucketImages empties and refills this
     * same list object, so the adapter that holds it always sees the current contents.
     */
    public ArrayList<Image> images = new ArrayList<>();
    public int selectedCount = 0;
    /**
     * Paths the user has picked. GridImageAdapter checks this list to decide whether a tile shows
     * its selected mark.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<>();
    public SelectedImageAdapter selectedImagesAdapter;
    /**
     * Set by fetchAlbums. It stays non-null, though closed, after a successful query, so
     * onPostExecute reads null as a failed query.
     */
    public Cursor mediaCursor;
    public SpotsDialog progressDialog;
    public Animation slideUpAnimation, slideDownAnimation;
    public String selectedAlbumName;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collage_image_selection);

        toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleText = findViewById(R.id.txtToolbarTitle);
        titleText.setText("Album");

        nextButton = findViewById(R.id.txtNext);

        // Requires the launching Intent to carry extras. A missing "noOfImage" key gives a limit
        // of 1, and a non-numeric value throws NumberFormatException.
        imageLimit = Integer.valueOf(getIntent().getExtras().getString("noOfImage", "1"));

        imagesGrid = findViewById(R.id.gridViewImages);
        albumList = findViewById(R.id.listViewAlbumName);
        albumListLayout = findViewById(R.id.llListView);
        selectedImageLayout = findViewById(R.id.llSelectedImage);
        selectedRecyclerLayout = findViewById(R.id.llRecyclerView);
        selectedRecycler = findViewById(R.id.rvSelectedImage);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(linearLayoutManager);

        selectedCountText = findViewById(R.id.txtSelectedImgCount);
        selectedCountText.setText(""+selectedCount);
        clearAllImage = findViewById(R.id.txtClearAllImage);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        progressDialog = new SpotsDialog(this, "Fetch Album...", R.style.Custom);
        new FetchAlbumsTask().execute();

        albumList.setOnItemClickListener(new AlbumSelectListener(this));

        clearAllImage.setOnClickListener(new ClearSelectionListener(this));
        nextButton.setOnClickListener(new DoneClickListener(this));

        adView = findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("");
        AdRequest build = adRequest.build();
        adView.loadAd(build);
        adView.setAdListener(new AdLoadListener(this));
    }

    /**
     * The static helpers give classes outside this one a way to reach this activity's ad view and
     * its album and image loaders.
     */
    public static AdView getAdView(PhotoSelectionForCollageActivity activity)
    {
        return activity.adView;
    }

    public static void loadBucketImages(PhotoSelectionForCollageActivity activity, String bucketName)
    {
        activity.queryBucketImages(bucketName);
    }

    public static void fetchAlbumsFor(PhotoSelectionForCollageActivity activity)
    {
        activity.fetchAlbums();
    }

    /**
     * Runs on the calling thread. Selected ids are gathered from the previous images list before
     * it is replaced, so a picture stays marked when its album is reloaded, as long as its file
     * still exists.
     */
    public final void queryBucketImages(String bucketName)
    {
        HashSet<Long> selectedImageIds = new HashSet();

        if (images != null)
        {
            int size = images.size();
            for (int i = 0; i < size; i++)
            {
                Image image = images.get(i);
                if (new File(image.path).exists() && image.isSelected) {
                    selectedImageIds.add(image.id);
                }
            }
        }


        // The filter is the bucket's display name, not its id, so images from every bucket sharing
        // that name come back together.
        Cursor mediaCursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                new String[] { bucketName },
                MediaStore.Images.Media.DATE_ADDED
        );

        ArrayList<Image> fetchedImages = new ArrayList(mediaCursor.getCount());

        // The query sorts by DATE_ADDED ascending and the loop walks from the last row backward,
        // so the grid shows the newest first; rows added at times 1, 2 and 3 appear as 3, 2, 1.
        if (mediaCursor.moveToLast())
        {
            do
            {
                if (Thread.interrupted()) {
                    return;
                }

                long imageId = mediaCursor.getLong(mediaCursor.getColumnIndex(projection[3]));
                String bucketNames = mediaCursor.getString(mediaCursor.getColumnIndex(projection[1]));
                String path = mediaCursor.getString(mediaCursor.getColumnIndex(projection[2]));
                boolean selected = selectedImageIds.contains(imageId);


                // Rows whose file no longer exists on disk are dropped, so the grid can hold fewer
                // images than the cursor's count.
                if (new File(path).exists()) {
                    Image image = new Image(imageId, bucketNames, path, selected);
                    fetchedImages.add(image);
                }


            } while (mediaCursor.moveToPrevious());
        }
        mediaCursor.close();

        if (images == null) {
            images = new ArrayList();
        }
        // Refilled in place rather than replaced, so an older adapter still holding this list sees
        // the new contents when it is notified below.
        images.clear();
        images.addAll(fetchedImages);

        // A new adapter is set only when at least one file exists; otherwise the current one is
        // told that the list it holds is now empty.
        if (images.size() > 0) {
            gridAdapter = null;
            gridAdapter = new GridImageAdapter(activity, images);
            imagesGrid.setAdapter(gridAdapter);
        } else if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // With the grid showing, back slides it away and restores the album list and title; only
        // from the album list does back leave the activity.
        if (imagesGrid.getVisibility() == View.VISIBLE) {
            imagesGrid.startAnimation(slideDownAnimation);
            imagesGrid.setVisibility(View.GONE);

            albumListLayout.startAnimation(slideUpAnimation);
            albumListLayout.setVisibility(View.VISIBLE);

            titleText.setText("Album");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from the next screen, shows the album list again even
        // if a grid was open.
        imagesGrid.setVisibility(View.GONE);
        albumListLayout.setVisibility(View.VISIBLE);
        titleText.setText("Album");

    }



    /**
     * Lowers the priority of whatever thread calls it; from doInBackground that is the task's
     * worker thread. Rows are walked newest first, so each bucket's cover is its newest row whose
     * file exists. If that first file is missing, the bucket id is not recorded, and an older row
     * of the same bucket can still become the cover.
     */
    public final void fetchAlbums()
    {
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        Process.setThreadPriority(priority);
        mediaCursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED);

        // A null cursor leaves albums as it was and mediaCursor null, which onPostExecute reports
        // with the error dialog.
        if (mediaCursor != null) {

            ArrayList<Album> fetchedAlbums = new ArrayList(mediaCursor.getCount());
            HashSet<Long> albumSet = new HashSet();

            if (mediaCursor.moveToLast())
            {
                do
                {
                    if (Thread.interrupted()) {
                        return;
                    }

                    long albumID = mediaCursor.getLong(mediaCursor.getColumnIndex(projection[0]));
                    String albumName = mediaCursor.getString(mediaCursor.getColumnIndex(projection[1]));
                    String albumArt = mediaCursor.getString(mediaCursor.getColumnIndex(projection[2]));

                    if (!albumSet.contains(albumID)) {


                        if (new File(albumArt).exists()) {

                            Cursor cursor = activity.getContentResolver().query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    projection,
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?",
                                    new String[]{albumName},
                                    MediaStore.Images.Media.DATE_ADDED);

                            // The count is every MediaStore row under that display name, including
                            // rows whose files are gone. It can therefore be larger than the grid:
                            // ten rows with two deleted files show "(10)" but only eight tiles.
                            Album album = new Album(albumName, albumArt ,"" + cursor.getCount());

                            fetchedAlbums.add(album);

                            albumSet.add(albumID);
                            cursor.close();
                        }
                    }
                } while (mediaCursor.moveToPrevious());
            }
            mediaCursor.close();

            albums.clear();
            albums.addAll(fetchedAlbums);

            // Sorting happens after the list is filled, so the order shown comes from
            // AlbumNameComparator, not from how recent each album is.
            Collections.sort(albums, new AlbumNameComparator(this));
        }
    }

    /**
     * Runs fetchAlbums off the main thread. onPreExecute and onPostExecute run on the main thread,
     * before and after the fetch, so the dialog is shown and dismissed there.
     */
    public class FetchAlbumsTask extends AsyncTask<Void, Void, Void> {
        public PhotoSelectionForCollageActivity activity = PhotoSelectionForCollageActivity.this;

        @Override
        public Void doInBackground(Void... params)
        {
            fetchAlbumsFor(PhotoSelectionForCollageActivity.this);
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // A null cursor means the MediaStore query returned nothing usable; the button runs
            // ExitDialogListener and the dialog cannot be cancelled.
            if (mediaCursor == null)
            {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                String message = getResources().getString(R.string.sdcard_error);
                alertDialog.setMessage(message);
                ExitDialogListener exitListener = new ExitDialogListener(this);
                // "Ok" button with its listener; the dialog cannot be cancelled
                alertDialog.setPositiveButton("Ok", exitListener);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
            else
            {
                if (albums != null) {

                    // With no albums, no adapter is attached and the list stays empty, while the
                    // title is still reset.
                    if (albums.size() > 0) {
                        albumAdapter = new AlbumAdapter(activity, albums);
                        albumList.setAdapter(albumAdapter);
                    }
                    titleText.setText("Album");
                }
            }

            // Runs on both branches, so the progress dialog closes whether the fetch failed or
            // succeeded.
            CollageUtils.dismissDialog(progressDialog);
        }
    }

    /**
     * Each getView call inflates a fresh row and ignores convertView. getItem returns the position
     * itself rather than the Album.
     */
    public class AlbumAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<Album> albums;

        public AlbumAdapter(Context context, ArrayList<Album> albums)
        {
            this.albums = albums;
            this.context = context;
        }

        @Override
        public int getCount() {
            return albums.size();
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            View child = LayoutInflater.from(context).inflate(R.layout.adapter_album_select, viewGroup, false);

            ImageView albumCover = (ImageView) child.findViewById(R.id.album_img);
            TextView name = (TextView) child.findViewById(R.id.album_name);
            TextView count = (TextView) child.findViewById(R.id.album_total);

            name.setText(albums.get(i).getAlbumName());
            Glide.with(context).load(albums.get(i).getAlbumCover()).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(albumCover);

            // The count appears in parentheses, for example "(12)" for an album with twelve rows.
            count.setText("("+albums.get(i).getAlbumCount()+")");
            return child;

        }
    }

    /**
     * Every getView inflates a new tile and holder, so each tile's selected mark is recomputed
     * from selectedImagePaths rather than carried over from a reused view.
     */
    public class GridImageAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<Image> images;
        public PhotoSelectionForCollageActivity activity = PhotoSelectionForCollageActivity.this;

        public GridImageAdapter(Context context, ArrayList<Image> images) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            View child = LayoutInflater.from(context).inflate(R.layout.adapter_grid_image, parent, false);

            GridImageViewHolder holder = new GridImageViewHolder();

            holder.image = child.findViewById(R.id.imageView);
            holder.selectedLayout = child.findViewById(R.id.selectedLayout);

            // The listener receives this adapter, the tile's holder and its position, so it can
            // toggle this tile's mark directly.
            holder.image.setOnClickListener(new ImageSelectListener(this, holder, position));
            // A fresh row shows the mark again for a picture that is in the selected strip.
            holder.selectedLayout.setVisibility(activity.selectedImagePaths.contains(images.get(position).path) ? View.VISIBLE : View.GONE);

            Glide.with(context).load(images.get(position).path).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(holder.image);

            return child;
        }

        public class GridImageViewHolder
        {
            public ImageView image;
            public LinearLayout selectedLayout;
        }
    }
    /**
     * Backs the horizontal strip of picked paths. A null list reports zero items, so
     * onBindViewHolder is never reached with null paths.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedImageViewHolder> {

        public ArrayList<String> paths;
        public Context context;
        public PhotoSelectionForCollageActivity activity = PhotoSelectionForCollageActivity.this;

        public SelectedImageAdapter(Context context, ArrayList<String> paths)
        {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return paths != null ? paths.size() : 0;
        }

        @Override
        public void onBindViewHolder(SelectedImageViewHolder holder, int position) {

            Glide.with(context).load(paths.get(position)).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(holder.image);
            // The remove listener captures the position at bind time along with this adapter.
            holder.deleteLayout.setOnClickListener(new ImageRemoveListener(this, position));
        }

        @Override
        public SelectedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_selected_image, parent, false);
            SelectedImageViewHolder holder  = new SelectedImageViewHolder(v);
            return holder;
        }

        public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public RelativeLayout deleteLayout;

            public SelectedImageViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageView);
                deleteLayout = itemView.findViewById(R.id.delete_img);
            }
        }
    }

}
