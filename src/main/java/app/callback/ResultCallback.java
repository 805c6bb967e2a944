/*
 * Contract for a gallery item loader: loadMedia fills the pager's full-size view and loadThumbnail
 * the strip's small view, and each reports completion through the same one-method SuccessCallback.
 */
package app.callback;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one gallery item into the views of ScrollGalleryView: the full picture for the pager
 * and a small one for the thumbnail strip. The callback is told when the picture is in place.
 */
public interface ResultCallback {

    void loadMedia(Context context, ImageView imageView, SuccessCallback callback);

    void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback);

    /**
     * Success-only signal; no failure method exists, so a loader that fails simply never calls it.
     */
    interface SuccessCallback {
        void onSuccess();
    }
}
