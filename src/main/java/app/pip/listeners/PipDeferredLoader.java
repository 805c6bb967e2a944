/*
 * Runnable that first closes the PIP activity's loading dialog through CollageUtils and then shows
 * the activity's interstitial ad.
 */
package app.pip.listeners;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import app.collage.util.CollageUtils;

public class PipDeferredLoader implements Runnable {
    public final PIPActivity activity;

    public PipDeferredLoader(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        CollageUtils.dismissDialog(activity.loadingDialog);

        PIPActivity.getInterstitialAd(activity).show();

    }
}
