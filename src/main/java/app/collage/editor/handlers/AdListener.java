/*
 * Ad event callbacks for the share screen. A failed load is logged under the tag GADS with its
 * error code. A successful load makes the screen's ad view visible. The opened, closed and
 * left-application events do nothing.
 */
package app.collage.editor.handlers;

import android.util.Log;
import android.view.View;

import app.ads.AdEventListener;

import com.alvaza.collage.editor.beauty.ShareActivity;

public class AdListener extends AdEventListener {
    public final ShareActivity activity;

    public AdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For example, error code 3 is logged as "Failed To Load Ad : 3".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Failed To Load Ad : ");
        stringBuilder.append(errorCode);
        Log.d("GADS", stringBuilder.toString());
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        ShareActivity.getAdView(this.activity).setVisibility(View.VISIBLE);
    }
}
