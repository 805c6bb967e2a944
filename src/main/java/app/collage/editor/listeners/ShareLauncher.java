/*
 * Ad listener that opens the share screen once the ad closes, passing the saved image path under
 * the AppShare store-path key; load and open events do nothing.
 */
package app.collage.editor.listeners;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import com.errors.report.ErrorLogger;
import app.share.AppShare;

public class ShareLauncher extends com.google.android.gms.ads.AdListener {
  public final EditorActivity activity;

  public ShareLauncher(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdClosed() {
    // Any failure to start the share screen is printed and logged instead of thrown, so the ad
    // callback returns normally.
    try {
      Intent it = new Intent(activity.activity, ShareActivity.class);
      it.putExtra(AppShare.storePath, activity.savedImagePath);
      activity.startActivity(it);
    } catch (Exception e) {
      e.printStackTrace();
      ErrorLogger.log(e);
    }
  }

  @Override
  public void onAdLoaded() {}

  @Override
  public void onAdOpened() {}
}
