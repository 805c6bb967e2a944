/*
 * Connects the home banner's ad callbacks to MainActivity's ad view.
 */
package app.collage.editor.beauty.handlers;

import android.util.Log;
import android.view.View;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Banner callbacks of the home screen. The ad view is revealed only once an ad has loaded; a
 * failure is only logged under the tag GADS.
 */
public class AdLoadListener extends AdListener {
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // The ad view is found through MainActivity's static accessor, which assumes it has
        // already been set up when the first ad arrives.
        MainActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("GADS", "Failed To Load Ad : " + errorCode);
    }
}
