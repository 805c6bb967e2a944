/*
 * Serves one image file to a ResultCallback consumer. The full-media request and the thumbnail
 * request both go through load, which has Glide decode the file at path into the given ImageView.
 * The SuccessCallback runs only when Glide reports the resource ready; a failed load reports
 * nothing to the callback.
 */
package app.gallery.album.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alvaza.collage.editor.beauty.photo_gallery.MyPhotoGalleryActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import app.callback.ResultCallback;

public class ImagePathCallback implements ResultCallback
{

    /**
     * The activity argument is not stored; only the path is kept.
     */
    public ImagePathCallback(MyPhotoGalleryActivity mediaScanActivity, String path)
    {
        this.path = path;
    }

    /**
     * Set once in the constructor and wrapped in a new File on each load.
     */
    public final String path;

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        load(context, imageView, callback);
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        load(context, thumbnailView, callback);
    }

    /**
     * Loads the file at path with Glide and reports success once the picture is set.
     */
    public void load(Context context, ImageView imageView, final SuccessCallback callback) {
        Glide.with(context).load(new File(path)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual, for example by showing
                // an error drawable if one is configured.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess();
                // Returning false leaves Glide to set the drawable on the ImageView itself, so the
                // callback runs alongside that.
                return false;
            }
        }).into(imageView);
    }
}
