/*
 * Runnable posted after the wait dialog, which shows the interstitial.
 */
package app.collage.editor.beauty.handlers;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.MainActivity;

/**
 * Closes the "Showing ADS..." dialog, then shows the loaded interstitial.
 */
public class ShowAdRunnable implements Runnable {
    public final MainActivity activity;

    public ShowAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog closes first, so it does not stay over the full-screen ad.
        CollageUtils.dismissDialog(activity.progressDialog);
        MainActivity.getInterstitialAd(activity).show();
    }
}
