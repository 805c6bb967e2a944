/*
 * Handles the home drawer's menu items by calling MainActivity's button handlers or starting
 * intents.
 */
package app.collage.editor.beauty.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.SettingSreenActivity;

/**
 * Drawer items of the home screen: home, album, settings, share the app, rate it and more
 * apps. Every choice closes the drawer first.
 */
public class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes before the action, so a started screen is not opened behind an open
        // drawer.
        MainActivity.getDrawerLayout(activity).closeDrawer(Gravity.START);
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            // Home is already showing, so only the close above happens.
            return true;
        } else if (id == R.id.nav_gallery) {
            // The button handler is reused with a null view, so it must not rely on its argument.
            activity.btnGallery(null);
        } else if (id == R.id.nav_settings) {
            activity.startActivity(new Intent(activity, SettingSreenActivity.class));
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The share text carries a store link built from the running package name.
            intent.putExtra(Intent.EXTRA_TEXT, "Install this Photo Collage Maker, Photo Editor,PIP - Photo Grid Application.\n"
                    + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en");
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } else if (id == R.id.nav_rate) {
            // The market: scheme opens the store app; with no handler for it, the catch falls back
            // to the web page.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else if (id == R.id.nav_more) {
            activity.moreAppClick(null);
        }
        // Returning true marks the item as selected for every id, including ones not matched
        // above.
        return true;
    }
}
