package app.collage.editor.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

/**
 * Only onAdLoaded() changes the UI, by making the ad view visible. onAdFailedToLoad(int) just logs the error code under
 * GADS, and the other callbacks are empty.
 */
public class AdLoadListener extends AdListener {
    public final ImageSelectionActivity activity;

    public AdLoadListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        ImageSelectionActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("GADS", "Failed To Load Ad : " + errorCode);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
