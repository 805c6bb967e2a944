/*
 * Runs as a task that dismisses the activity's ads dialog through the shared helper and then shows
 * the interstitial ad taken from the activity.
 */
package app.collage.editor.listeners;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.collage.util.CollageUtils;

public class CleanupTask implements Runnable {
  public final EditorActivity activity;

  public CleanupTask(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    CollageUtils.dismissDialog(activity.adsDialog);
    EditorActivity.getInterstitialAd(activity).show();
  }
}
