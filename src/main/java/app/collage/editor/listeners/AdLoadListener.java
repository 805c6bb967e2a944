package app.collage.editor.listeners;

import android.util.Log;
import android.view.View;

import c.j.b.a.a.b_2;

import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

/**
 * Only d() changes the UI, by making the ad view visible. a(int) just logs the error code under
 * GADS, and the other callbacks are empty.
 */
public class AdLoadListener extends b_2 {
    public final ImageSelectionActivity activity;

    public AdLoadListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        ImageSelectionActivity.getAdView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int i) {
        Log.d("GADS", "Failed To Load Ad : " + i);
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }
}
