/*
 * Shows the album's images full-screen in a swipeable ScrollGalleryView, with buttons for the
 * current image's details, share and delete. onResume takes the static ActivityMyAlbum.imagePaths
 * list by reference, wraps each path in a MediaInfo whose loader is an ImagePathCallback, and
 * opens at ActivityMyAlbum.scrollPosition. The button handlers read the current page from the
 * gallery view and use it as an index into imagePaths, so page order and list order must match.
 */
package com.alvaza.collage.editor.beauty.photo_gallery;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.collage.util.CollageUtils;
import app.gallery.album.listeners.GalleryCancelListener;
import app.gallery.album.listeners.GalleryDeleteListener;
import app.gallery.album.listeners.GalleryDetailCloseListener;
import app.gallery.album.listeners.ImagePathCallback;
import app.util.CommonUtils;
import com.errors.report.ErrorLogger;

import com.MineBex.mylib.scrollgalleryview.MediaInfo;

import com.MineBex.mylib.scrollgalleryview.ScrollGalleryView;
import com.alvaza.collage.editor.beauty.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyPhotoGalleryActivity extends AppCompatActivity {

    /**
     * Replaced in onResume by the very list object ActivityMyAlbum holds, so a change made through
     * either reference is seen by both.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public Activity activity = this;

    public ScrollGalleryView galleryView;
    /**
     * Set by EditButtonClick and ShareButtonClick from the gallery's current page;
     * DeleteButtonClick leaves it unchanged.
     */
    public int currentIndex;
    public TextView emptyView;
    public Parcelable shareUri;

    /**
     * Asks for confirmation in a dialog that cannot be cancelled; what happens on Yes is left to
     * GalleryDeleteListener, which receives this activity.
     */
    public void DeleteButtonClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure want to delete this image?");
        GalleryDeleteListener myPhotoGalleryDeleteListener = new GalleryDeleteListener(this);
        builder.setPositiveButton("Yes", myPhotoGalleryDeleteListener);

        GalleryCancelListener myPhotoGalleryCancelListener = new GalleryCancelListener(this);
        builder.setNegativeButton("No", myPhotoGalleryCancelListener);
        builder.setCancelable(false);
        builder.show();
    }

    public List<MediaInfo> galleryItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo_gallery);

        Toolbar toolbar = findViewById(R.id.toolbar);

        ActionBar ab = CommonUtils.setupToolbar(this, toolbar, true, true, "");

        ab.setHomeAsUpIndicator(R.drawable.ic_back);
        ab.setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("Photo Gallery");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reassigned on every resume, so changes made to the shared list while this screen was
        // paused are picked up on return.
        imagePaths = ActivityMyAlbum.imagePaths;

        emptyView = findViewById(R.id.no_data);
        LinearLayout content = findViewById(R.id.content);
        galleryView = findViewById(R.id.scroll_gallery_view);

        // finish only schedules the activity to close, so the rest of onResume still runs, here
        // with zero items.
        if (imagePaths.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            finish();
        }

        // One MediaInfo per path, in list order, so gallery page i matches imagePaths index i;
        // each image is loaded later through its ImagePathCallback.
        galleryItems = new ArrayList<>(imagePaths.size());
        for (String path : imagePaths) {
            List<MediaInfo> list = galleryItems;
            ImagePathCallback onImageLoad = new ImagePathCallback(this, path);
            MediaInfo item = new MediaInfo();
            item.mediaLoader = onImageLoad;
            list.add(item);
        }

        // The chained setup enables zoom and passes the fragment manager to the gallery before the
        // media list is added.
        galleryView.setThumbnailSize(100).setZoom(true).setFragmentManager(getSupportFragmentManager()).addMedia(galleryItems);
        galleryView.setCurrentItem(ActivityMyAlbum.scrollPosition);
    }

    /**
     * Shows the current image's name, formatted size and absolute path in a custom dialog that
     * GalleryDetailCloseListener closes.
     */
    public void EditButtonClick(View view) {

        currentIndex = galleryView.getCurrentItem();
        File file = new File(imagePaths.get(currentIndex));
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_for_album_detail);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText(file.getName());

        TextView txtSize = dialog.findViewById(R.id.txtSize);
        // File.length returns 0 for a file that does not exist, so a removed image shows a zero
        // size instead of failing.
        txtSize.setText(CollageUtils.formatFileSize(file.length()));

        TextView txtPath = dialog.findViewById(R.id.txtPath);
        txtPath.setText(file.getAbsolutePath());
        dialog.findViewById(R.id.txtDialogClose).setOnClickListener(new GalleryDetailCloseListener(this, dialog));
        dialog.show();
    }

    public void ShareButtonClick(View view) {

        currentIndex = galleryView.getCurrentItem();
        try {
            File file = new File(imagePaths.get(currentIndex));
            // If this throws, or the page index is out of range for imagePaths, the error is
            // logged and nothing is shared.
            shareUri = FileProvider.getUriForFile(activity, "com.alvaza.collage.editor.beauty.provider", file);

            Intent share = new Intent("android.intent.action.SEND");
            share.setType("image/*");
            share.putExtra("android.intent.extra.STREAM", shareUri);
            // Wrapping the intent in a chooser makes the user pick the target app each time.
            startActivity(Intent.createChooser(share, "Share Image"));

        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    // Removes the file's MediaStore entry, falling back to the absolute path if the canonical one matched nothing
    public void removeFromMediaStore(ContentResolver resolver, File file) {
        // Same two-step lookup as in ActivityMyAlbum: the canonical path first, then the absolute
        // path only if nothing matched and the two strings differ.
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
            if (!absolutePath.equals(canonicalPath))
                resolver.delete(uri, "_data=?", new String[]{absolutePath});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back; other items return false and are not handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
