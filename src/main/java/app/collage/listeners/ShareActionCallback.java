/*
 * Lets the ad's close event drive navigation to the share screen. savedImagePath is read when the
 * ad closes, not when the listener is built, so the path must be set by then.
 */
package app.collage.listeners;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import app.share.AppShare;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() opens ShareActivity with the path of the saved image. onAdOpened() and onAdLoaded() do nothing.
 */
public class ShareActionCallback extends AdListener {

    private final CollageActivity activity;

    public ShareActionCallback(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onAdClosed() {
        try {
            // The activity.activity field supplies the context for the intent, while the collage
            // activity itself starts it.
            Intent intent = new Intent(activity.activity, ShareActivity.class);
            intent.putExtra(AppShare.storePath, activity.savedImagePath);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
