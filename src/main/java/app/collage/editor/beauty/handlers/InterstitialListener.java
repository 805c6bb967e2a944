/*
 * Opens the screen the user asked for once the home interstitial is dismissed; MainActivity stores
 * that choice in pendingAction before it shows the ad.
 */
package app.collage.editor.beauty.handlers;

import android.content.Intent;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;
import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;
import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;
import com.alvaza.collage.editor.beauty.photo_store.StoreMaterialActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Home interstitial callbacks. When the ad closes, the screen chosen in pendingAction opens with
 * the same extras the buttons give it when no ad is shown.
 */
public class InterstitialListener extends AdListener {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent;
        // The switch compares strings, so pendingAction must hold one of the five values below.
        switch (activity.pendingAction) {
            case "collage":
                intent = new Intent(activity, PhotoSelectionForCollageActivity.class);
                // The photo count goes as a string extra: 9 for the collage picker, 1 for the
                // single-photo editor.
                intent.putExtra("noOfImage", "9");
                break;
            case "editor":
                intent = new Intent(activity, ImageSelectionActivity.class);
                intent.putExtra("noOfImage", "1");
                intent.putExtra("editorcall", "maincall");
                break;
            case "gallery":
                intent = new Intent(activity, ActivityMyAlbum.class);
                break;
            case "pipframe":
                // Same class name as the editor's picker but from the pip_photo package; it opens
                // with pip_1 as the starting frame.
                intent = new Intent(activity, com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity.class);
                intent.putExtra("currentPipName", "pip_1");
                intent.putExtra("noOfImage", "1");
                break;
            case "material":
                intent = new Intent(activity, StoreMaterialActivity.class);
                break;
            default:
                // Any other value opens nothing, so closing the ad leaves the user on the home
                // screen.
                return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
