package app.collage.listeners;

import android.util.Log;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks. Only onAdLoaded() acts, by revealing the ad view, and onAdFailedToLoad(int) logs the error code under the
 * tag GADS.
 */
public class AdLoadListener extends AdListener {


    public final PhotoSelectionForCollageActivity activity;

    public AdLoadListener(PhotoSelectionForCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        PhotoSelectionForCollageActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("GADS", "Failed To Load Ad : " + errorCode);
    }

}
