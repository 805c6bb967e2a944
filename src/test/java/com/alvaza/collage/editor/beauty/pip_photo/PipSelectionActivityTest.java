/*
 * Drives the PIP frame library screen under Robolectric. Before each test, a MainActivity is
 * built, one picture path is saved under the selectedImgList key, and PipSelectionActivity is
 * built and made visible. Each test then taps the grid row at adapter position 7 and checks one
 * network case: a full download recorded in PipDatabase that then opens PIPActivity, a transfer
 * cut partway through, and no connection at all. Every step that starts work is followed by
 * StandIns.settle before its results are checked, and the asserts depend on that order.
 */
package com.alvaza.collage.editor.beauty.pip_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.collage.adapter.PipImageAdapter;
import app.collage.common.PipDatabase;
import app.helper.AppHelper;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The PIP library: a frame not yet downloaded comes from the server and opens in the PIP editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class PipSelectionActivityTest {
    /**
     * The screen under test. openLibrary reassigns it before every test, so no test sees another
     * test's screen.
     */
    private PipSelectionActivity library;

    @Before
    public void openLibrary() throws Exception {
        StandIns.setUp();
        // The home activity is built and settled first. It is also the Context that
        // AppHelper.saveList writes with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(3000);
        // If the media.root property is unset, File(String, String) takes the null parent as
        // absent, so the path becomes the relative Camera/IMG_0003.png.
        String picture = new File(System.getProperty("media.root"), "Camera/IMG_0003.png").getPath();
        // A one-element list is saved under selectedImgList before the library is built, so it is
        // in place when that screen starts.
        AppHelper.saveList(main, new ArrayList<>(Collections.singletonList(picture)), "selectedImgList");
        // visible() attaches the window so the RecyclerView lays out its rows. Without it, frame7
        // would find no holder.
        library = Robolectric.buildActivity(PipSelectionActivity.class).setup().visible().get();
        StandIns.settle(500);
    }

    @Test
    public void frameDownloadedFromServerOpensInPipEditor() throws Exception {
        // The first tap on a frame that is not yet downloaded opens the adapter's download dialog
        // instead of the editor.
        frame7().image.performClick();
        Dialog dialog = library.pipAdapter.dialog;
        assertTrue(dialog.isShowing());
        StandIns.settle(3000);
        // After the wait, a visible llDone is what this test takes as the finished download.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llDone).getVisibility());
        File folder = new File(library.getFilesDir(), "piptemplate");
        // File.length() is 0 for a missing file, so this also checks that both the frame and the
        // shape file exist under files/piptemplate.
        assertTrue(new File(folder, "pip_7_frame.png").length() > 0 && new File(folder, "pip_7_shape.png").length() > 0);

        // Done must close the dialog. The checks below show it leaves pip_7 marked downloaded,
        // with its image set to the local frame file.
        dialog.findViewById(R.id.txtDone).performClick();
        StandIns.settle(300);
        assertFalse(dialog.isShowing());
        // A fresh PipDatabase reads what the adapter stored. It is closed before the asserts, so a
        // failing assert does not leave it open.
        PipDatabase db = new PipDatabase(library);
        PIP pip7 = db.findPip("pip_7");
        db.close();
        assertTrue(pip7.isDownloaded());
        assertEquals(new File(folder, "pip_7_frame.png").getPath(), pip7.getImage());
        // shadowOf on the row's icon drawable gives the resource id it was built from, which must
        // now be icon_done.
        assertEquals(R.drawable.icon_done, shadowOf(frame7().downloadIcon.getDrawable()).getCreatedFromResId());

        // A second tap on the now-downloaded frame starts PIPActivity and shows no dialog.
        frame7().image.performClick();
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertEquals(PIPActivity.class.getName(), opened.getComponent().getClassName());
        // PIPActivity is built from the captured intent, as the system would start it. It must
        // receive the local frame path as imageName and hold 5 entries in pipList.
        PIPActivity pip = Robolectric.buildActivity(PIPActivity.class, opened).setup().get();
        assertEquals(pip7.getImage(), pip.imageName);
        assertEquals(5, pip.pipList.size());
    }

    @Test
    public void frameDroppedPartwayShowsTheErrorAndIsNotRecorded() throws Exception {
        // The Closeable ends the dropping when the try block exits, after the wait, so only the
        // download started inside it is affected. The JSON names the one transfer to drop, by the
        // frame image's url and name.
        try (Closeable dropping = StandIns.dropTransfers("[{\"image_url\":\"http://collage-api.example/piptemplate/pip_7_frame.png\",\"image_name\":\"pip_7_frame.png\"}]")) {
            frame7().image.performClick();
            StandIns.settle(3000);
        }
        // After the cut, the dialog's status text must show the download-failure message.
        assertEquals("Some Issue In Download! Try Again.", ((TextView) library.pipAdapter.dialog.findViewById(R.id.txtDownloadedText)).getText().toString());
        library.pipAdapter.dialog.findViewById(R.id.txtDone).performClick();
        File frame = new File(library.getFilesDir(), "piptemplate/pip_7_frame.png");
        // No partial frame file may be left in piptemplate.
        assertFalse(frame.exists());
        PipDatabase db = new PipDatabase(library);
        // pip_7 must keep an image path other than the local file and stay not downloaded.
        assertNotEquals(frame.getPath(), db.findPip("pip_7").getImage());
        assertFalse(db.findPip("pip_7").isDownloaded());
        db.close();
    }

    @Test
    public void offlineTapOnlyTellsToConnect() {
        ConnectivityManager manager = (ConnectivityManager) library.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the shadow ConnectivityManager reports no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        frame7().image.performClick();
        // Offline, the tap must not even create the dialog, so the field stays null and only the
        // toast appears.
        assertNull(library.pipAdapter.dialog);
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
    }

    /** The row of pip_7, which only the server holds (the header row comes first). */
    private PipImageAdapter.PipViewHolder frame7() {
        RecyclerView grid = library.findViewById(R.id.rvPIP);
        // This returns null when position 7 is not laid out, and the tests would then throw on
        // .image. The w411dp-h731dp size set by @Config therefore matters here.
        return (PipImageAdapter.PipViewHolder) grid.findViewHolderForAdapterPosition(7);
    }
}
