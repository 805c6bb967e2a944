package app.pip.listeners;

import android.util.Log;
import android.view.View;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Listener whose onAdFailedToLoad callback only logs and whose onAdLoaded callback reveals the
 * activity's ad view; onAdClosed, onAdLeftApplication and onAdOpened do nothing.
 */
public class ImageSelectionAdListener extends AdListener {
    public final ImageSelectionActivity activity;

    public ImageSelectionAdListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logged under the "GADS" tag with the numeric error code; nothing else changes.
        Log.d("GADS", "Failed To Load Ad : " + String.valueOf(errorCode));
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdLoaded() {
        // Only this callback makes the ad view visible.
        ImageSelectionActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }
}
