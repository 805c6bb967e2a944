package app.collage.editor.listeners;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.error.ErrorLogger;
import app.share.AppShare;

public class ShareLauncher extends c.j.b.a.a.b_2 {
  public final EditorActivity activity;

  public ShareLauncher(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    // Opens ShareActivity with savedImagePath under the AppShare.storePath key; a failure to start
    // is logged, not rethrown.
    try {
      Intent it = new Intent(activity.activity, ShareActivity.class);
      it.putExtra(AppShare.storePath, activity.savedImagePath);
      activity.startActivity(it);
    } catch (Exception e) {
      e.printStackTrace();
      ErrorLogger.logError(e);
    }
  }

  @Override
  public void d() {}

  @Override
  public void e() {}
}
