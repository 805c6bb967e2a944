package app.collage.listeners;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import app.share.AppShare;
import app.error.ErrorLogger;

/**
 * a() opens ShareActivity with the path of the saved image. e() and d() do nothing.
 */
public class ShareActionCallback extends c.j.b.a.a.b_2 {

    private final CollageActivity activity;

    public ShareActionCallback(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void a() {
        try {
            Intent intent = new Intent(activity.activity, ShareActivity.class);
            intent.putExtra(AppShare.storePath, activity.savedImagePath);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
    }
}
