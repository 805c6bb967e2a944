/*
 * Drives the share screen under Robolectric. A red picture is saved through CommonUtils and its
 * path goes into the launch intent; the tests then read the bitmap the screen shows, the intents
 * it starts and the toasts it raises. Both tests start from the state the @Before method builds,
 * so they share the saved file and the path field.
 */
package com.alvaza.collage.editor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.share.AppShare;
import app.util.CommonUtils;

/** Share job: the saved picture is shown and handed to other apps as a FileProvider content URI. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class ShareActivityTest {
    /**
     * The activity after create, start, resume and visible, so its views are laid out and
     * clickable.
     */
    private ShareActivity share;
    /**
     * Absolute path of the saved picture; the expected content URI ends with its file name.
     */
    private String path;

    @Before
    public void openWithASavedPicture() throws Exception {
        // Grants storage permission and clears FileProvider's cached roots before the save and
        // before any URI is built, since each test has its own external storage folder.
        StandIns.setUp();
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        path = CommonUtils.saveBitmap(RuntimeEnvironment.getApplication(), red, "collage");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(AppShare.storePath, path);
        share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // Lets the screen's loading of the picture reach the main looper before the assertions
        // run; 300 ms is six 50 ms rounds.
        StandIns.settle(300);
    }

    @Test
    public void showsThePictureSharesItAndGoesHome() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        // Reads the pixel at the shown bitmap's own center and allows a margin on each channel
        // instead of demanding exact red.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);

        share.findViewById(R.id.btnShare).performClick();
        // getNextStartedActivity hands out started intents one at a time in order, so each call
        // sees the next one.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the file name comes from path; the rest is the provider authority and the external
        // root, e.g. a path ending in "/x.png" gives a URI ending in "/CollageEditor/x.png".
        assertEquals("content://com.alvaza.collage.editor.beauty.provider/external/CollageEditor/"
                + path.substring(path.lastIndexOf('/') + 1), uri.toString());

        share.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the flag checks only that it is set, so other flags on the intent don't
        // fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void appButtonsSendOnlyToAnInstalledApp() {
        share.findViewById(R.id.btnWhatsApp).performClick();
        // Without the package installed no intent starts; the screen only shows a toast.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("Whatsapp app is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a PackageInfo with the package manager shadow makes the same running screen
        // see the app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        share.findViewById(R.id.btnWhatsApp).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // The targeted send still carries a content URI, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
