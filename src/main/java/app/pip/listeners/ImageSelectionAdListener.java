package app.pip.listeners;

import android.util.Log;
import android.view.View;

import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;

/**
 * Listener whose a(int) callback only logs and whose d() callback reveals the activity's ad view;
 * a(), c() and e() do nothing.
 */
public class ImageSelectionAdListener extends c.j.b.a.a.b_2 {
    public final ImageSelectionActivity activity;

    public ImageSelectionAdListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int errorCode) {
        // Logged under the "GADS" tag with the numeric error code; nothing else changes.
        Log.d("GADS", "Failed To Load Ad : " + String.valueOf(errorCode));
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        // Only this callback makes the ad view visible.
        ImageSelectionActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {

    }
}
