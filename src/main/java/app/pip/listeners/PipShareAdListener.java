/*
 * Ad callbacks tied to the PIP activity. The load and open callbacks do nothing, so closing the ad
 * is the only event that leads anywhere.
 */
package app.pip.listeners;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import app.share.AppShare;
import com.google.android.gms.ads.AdListener;

/**
 * Its onAdClosed() callback opens the share screen for the saved image.
 */
public class PipShareAdListener extends AdListener {
    public final PIPActivity activity;

    public PipShareAdListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

        // If starting the share screen fails, the error is only printed and the user stays on the
        // PIP screen.
        try {

            Intent share = new Intent(activity.activity, ShareActivity.class);
            share.putExtra(AppShare.storePath, activity.savedImagePath);
            activity.startActivity(share);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
