/*
 * Robolectric tests cover ActivityMyAlbum on two saved pictures. The @Before step saves both with
 * CommonUtils.saveBitmap, overwrites each with a fixed number of bytes and only then builds the
 * album, so the grid lists both and the details dialog shows a predictable size. The first test
 * goes through a cell's popup, whose rows are details, share and delete, in that order. The second
 * uses the grid's checked items and the action-mode menu for multi-select share and delete. After
 * any delete, the album finishes and starts itself again.
 */
package com.alvaza.collage.editor.beauty.photo_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.CommonUtils;

/** Album job: the saved pictures in a grid, the cell popup (details, delete), multi-select share and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class ActivityMyAlbumTest {
    private File first;
    private File second;
    private ActivityMyAlbum album;

    @Before
    public void saveTwoPicturesAndOpenAlbum() throws Exception {
        StandIns.setUp();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // saveBitmap returns the path of the written file, and File objects are kept so tests can
        // check whether each file still exists.
        first = new File(CommonUtils.saveBitmap(RuntimeEnvironment.getApplication(), picture, "first"));
        second = new File(CommonUtils.saveBitmap(RuntimeEnvironment.getApplication(), picture, "second"));
        for (File file : new File[]{first, second}) {
            // 1536 bytes / 1024 = 1.5, shown as "1.5 KB". The file is no longer a real image,
            // which the details row does not need.
            Files.write(file.toPath(), new byte[1536]); // a known size for the details dialog
        }
        album = Robolectric.buildActivity(ActivityMyAlbum.class).setup().get();
        StandIns.settle(300);
    }

    @Test
    public void popupShowsDetailsSharesAndDeletesTheCell() throws Exception {
        assertEquals(2, album.gridView.getAdapter().getCount());
        ViewGroup cell = (ViewGroup) album.gridView.getChildAt(0);
        String name = ((TextView) cell.findViewById(R.id.txtimgname)).getText().toString();
        // The grid order is not assumed; the name shown in the cell tells which of the two files
        // this cell belongs to.
        File file = name.equals(first.getName()) ? first : second;

        cell.findViewById(R.id.imgMore).performClick();
        popupRows().getChildAt(0).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) details.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("1.5 KB", ((TextView) details.findViewById(R.id.txtSize)).getText().toString());
        details.findViewById(R.id.txtDialogClose).performClick();

        cell.findViewById(R.id.imgMore).performClick();
        popupRows().getChildAt(1).performClick();
        // The share is wrapped in a chooser, so the actual ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith("/" + name));

        cell.findViewById(R.id.imgMore).performClick();
        popupRows().getChildAt(2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.settle(100);
        assertFalse(file.exists());
        // A delete closes the album and opens a new ActivityMyAlbum, which is how the grid is
        // reloaded.
        assertTrue(album.isFinishing());
        assertEquals(ActivityMyAlbum.class.getName(),
                shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressSelectsPicturesToShareAndDelete() throws Exception {
        // A long press checks the cell, which starts the selection mode.
        album.gridView.setItemChecked(0, true);
        album.gridView.setItemChecked(1, true);
        assertEquals(2, album.gridView.getCheckedItemCount());

        // getActionMode returns the selection mode started by the checked items; its menu items
        // are triggered by id.
        ActivityMyAlbum.getActionMode(album).getMenu().performIdentifierAction(R.id.menu_share, 0);
        StandIns.settle(500);
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // The shared Uris are content Uris from the app's provider authority, not file paths.
        assertEquals("com.alvaza.collage.editor.beauty.provider", uris.get(0).getAuthority());

        // Only item 1 is checked again before delete, so exactly one file must be removed; the
        // inequality below holds only if one exists and the other does not.
        album.gridView.setItemChecked(1, true);
        ActivityMyAlbum.getActionMode(album).getMenu().performIdentifierAction(R.id.menu_delete, 0);
        StandIns.settle(500);
        assertTrue(first.exists() != second.exists());
        assertTrue(album.isFinishing());
    }

    private static ViewGroup popupRows() {
        // The popup is not a child of the grid, so it is found through the application shadow's
        // latest PopupWindow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's rows sit inside R.id.tracks, indexed 0 details, 1 share, 2 delete.
        return popup.getContentView().findViewById(R.id.tracks);
    }
}
