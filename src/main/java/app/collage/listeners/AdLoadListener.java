package app.collage.listeners;

import android.util.Log;
import android.view.View;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

/**
 * Ad callbacks. Only d() acts, by revealing the ad view, and a(int) logs the error code under the
 * tag GADS.
 */
public class AdLoadListener extends c.j.b.a.a.b_2 {


    public final PhotoSelectionForCollageActivity activity;

    public AdLoadListener(PhotoSelectionForCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        PhotoSelectionForCollageActivity.adViewOf(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        Log.d("GADS", "Failed To Load Ad : " + errorCode);
    }

}
