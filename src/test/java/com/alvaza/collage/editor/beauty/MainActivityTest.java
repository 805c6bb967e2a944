package com.alvaza.collage.editor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;
import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;
import com.alvaza.collage.editor.beauty.photo_store.StoreMaterialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;
    /**
     * Records started activities and permission requests. getNextStartedActivity pops them one at
     * a time, oldest first.
     */
    private ShadowActivity shadow;

    @Before
    public void launch() throws Exception {
        StandIns.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(home);
    }

    @Test
    public void featureButtonsOpenTheirScreens() {
        // Each row holds a label, the expected target class, the expected noOfImage extra and the
        // expected editorcall extra. A null means the extra must be absent, since getStringExtra
        // returns null for a missing key.
        Object[][] buttons = {{"Collage", PhotoSelectionForCollageActivity.class, "9", null},
                {"Editor", com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity.class, "1", "maincall"},
                {"PIP Frame", com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity.class, "1", null},
                {"My Album", ActivityMyAlbum.class, null, null}, {"Store", StoreMaterialActivity.class, null, null}};
        for (Object[] button : buttons) {
            find(home.getWindow().getDecorView(), (String) button[0]).performClick();
            // Popping the intent here means the next round of the loop sees only its own button's
            // start.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
            assertEquals(button[2], intent.getStringExtra("noOfImage"));
            assertEquals(button[3], intent.getStringExtra("editorcall"));
            // The target screen is built from that exact intent, and it must not finish itself on
            // those extras.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) button[1], intent).setup().get();
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void withoutStoragePermissionItIsAskedForAndNothingOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String label : new String[]{"Collage", "Editor", "PIP Frame", "My Album", "Store"}) {
            // A new activity for each label, so every click starts with an empty shadow history.
            MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
            find(fresh.getWindow().getDecorView(), label).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(fresh).getLastRequestedPermission();
            assertEquals(23, request.requestCode);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            // Robolectric records the permission request as a started activity with the request
            // action, so it is popped first. The null that follows proves no feature screen was
            // opened.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(fresh).getNextStartedActivity().getAction());
            assertNull(shadowOf(fresh).getNextStartedActivity());
        }
    }

    @Test
    public void drawerOpensAndItsSettingsItemOpensSettings() throws Exception {
        // Reaches the bar by position: the first child of the drawer's first child, whose own
        // first child is the button clicked. A change in the layout's nesting breaks these
        // indexes.
        ViewGroup bar = (ViewGroup) ((ViewGroup) home.drawerLayout.getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        frames();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        frames();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        // Closing the drawer with back must not fall through to the rate dialog.
        assertNull(ShadowDialog.getLatestDialog());

        bar.getChildAt(0).performClick();
        frames();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        // Selects the settings item as if it had been tapped in the menu. The drawer must close
        // and settings must start.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        frames();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(SettingSreenActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksForRatingUntilRatedThenConfirmsExit() {
        // First back shows the rate dialog, and cancel only dismisses it. Because nothing was
        // stored, the second back shows it again. Rate us then stores rateValue under rateKey and
        // opens the store link. From then on, back shows the exit confirmation instead.
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(rate.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrateus).performClick();
        assertEquals(CollageUtils.rateValue, home.getSharedPreferences(CollageUtils.ratePrefsName, 0).getString(CollageUtils.rateKey, ""));
        assertEquals("market://details?id=" + home.getPackageName(), shadow.getNextStartedActivity().getDataString());

        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Yes", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the queued handling of the positive button completes before
        // isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void laterOnTheRateDialogLeavesTheApp() {
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnlater).performClick();
        assertTrue(home.isFinishing());
        // Later leaves the app without storing a rating, so the rate dialog stays due on the next
        // back.
        assertEquals("", home.getSharedPreferences(CollageUtils.ratePrefsName, 0).getString(CollageUtils.rateKey, ""));
    }

    /** Draws the screen frame by frame, as a device does, so the drawer's slide runs. */
    private void frames() throws InterruptedException {
        View screen = home.getWindow().getDecorView();
        // One bitmap is reused: eight rounds of a 100 settle followed by a full draw give the
        // drawer's animation time and frames to progress.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 8; i++) {
            StandIns.settle(100);
            screen.draw(canvas);
        }
    }

    static View find(View view, String text) {
        // The current view is checked before its children, and the loop stops at the first hit, so
        // the first match in depth-first order wins. The result is null when no TextView has
        // exactly that text.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
