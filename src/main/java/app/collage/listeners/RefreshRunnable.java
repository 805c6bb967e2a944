package app.collage.listeners;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import app.collage.util.CollageUtils;

public class RefreshRunnable implements Runnable {

    private final CollageActivity activity;

    public RefreshRunnable(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void run() {
        // The ads dialog is dismissed first, then show() runs on the activity's interstitial
        // ad.
        CollageUtils.dismissDialog(activity.adsDialog);
        CollageActivity.interstitialAdOf(activity).show();
    }
}
