/*
 * Robolectric tests exercise StoreMaterialActivity as it is reached from home, with sticker packs
 * on tab 0 and pattern sets on tab 1. The @Before step finds the home view whose text is exactly
 * "Store", taps it and builds the store from the intent home started. download clicks a row's free
 * button, confirms in the dialog and waits until the done area is visible, then returns the dialog
 * for text checks. A download ends with either the progress text or an error text. The offline
 * test removes the active network, and rows must then only show a toast.
 */
package com.alvaza.collage.editor.beauty.photo_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivityTest;

import java.io.Closeable;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store as a new user reaches it from home: sticker packs and patterns on its first two tabs (PIP frames: PipSelectionActivityTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class StoreMaterialActivityTest {
    private StoreMaterialActivity store;

    @Before
    public void openStoreFromHome() throws Exception {
        StandIns.setUp();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(1000);
        find(home.getWindow().getDecorView(), "Store").performClick();
        store = Robolectric.buildActivity(StoreMaterialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StandIns.settle(300);
    }

    @Test
    public void stickerPackDownloadsAndIsMarkedDownloaded() throws Exception {
        // Row 1 of the sticker list is the Love pack, which this test downloads.
        View love = row(R.id.rvstickers, 1);
        assertEquals("Love", ((TextView) love.findViewById(R.id.txtstickerName)).getText().toString());
        Dialog dialog = download(love);
        // The finished dialog shows full progress in the form "100 %".
        assertEquals("100 %", ((TextView) dialog.findViewById(R.id.txtProgress)).getText().toString());
        // The pack's three stickers are found under the "love" directory name.
        assertEquals(3, CommonUtils.getDirectoryFiles("love", store).size());
        dialog.findViewById(R.id.txtDone).performClick();
        StandIns.settle(200);
        assertFalse(dialog.isShowing());
        // The row is fetched again after the dialog closes; a hidden free button marks the pack as
        // downloaded.
        assertEquals(View.GONE, row(R.id.rvstickers, 1).findViewById(R.id.btnfree).getVisibility());
    }

    @Test
    public void patternSetDownloadsFromTheBackgroundTab() throws Exception {
        selectTab(1);
        Dialog dialog = download(row(R.id.rvpattern, 0));
        // A pattern set writes three thumbnails under PatternImage/Dots_thumb and three full
        // images, which getPatternFiles returns by the set's name.
        assertEquals(3, new File(store.getFilesDir(), "PatternImage/Dots_thumb").list().length);
        assertEquals(3, CommonUtils.getPatternFiles("Dots", store).size());
        dialog.findViewById(R.id.txtDone).performClick();
        StandIns.settle(200);
        assertEquals(View.GONE, row(R.id.rvpattern, 0).findViewById(R.id.btnfree).getVisibility());
        // The editor's background list now offers the set beside its colour and gradient rows.
        EditorActivity editor = EditorActivityTest.openEditor();
        // Building the editor afterwards shows the download carries over to the editor's
        // background list.
        assertEquals(3, editor.backgroundRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void packAndPatternDroppedPartwayShowTheError() throws Exception {
        // dropTransfers returns a Closeable, so try-with-resources limits the dropped transfers to
        // this block and closes it even if an assert fails.
        try (Closeable dropping = StandIns.dropTransfers("")) {
            Dialog pack = download(row(R.id.rvstickers, 1));
            // A dropped download still reaches the done area, which download() waits for, but it
            // shows this error text instead of progress.
            assertEquals("Some Issue In Download! Try Again.", ((TextView) pack.findViewById(R.id.txtDownloadedText)).getText().toString());
            pack.findViewById(R.id.txtDone).performClick();
            selectTab(1);
            Dialog pattern = download(row(R.id.rvpattern, 0));
            assertEquals("Some Issue In Download! Try Again.", ((TextView) pattern.findViewById(R.id.txtDownloadedText)).getText().toString());
        }
    }

    @Test
    public void offlineRowsShowTheMessageAndCancelClosesTheDialog() throws Exception {
        View love = row(R.id.rvstickers, 1);
        love.findViewById(R.id.btnfree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_download).performClick();
        // Cancel is pressed right after starting the download; the dialog must close and the blur
        // layer behind it must be hidden.
        dialog.findViewById(R.id.btn_Cancel).performClick();
        StandIns.settle(1000);
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, store.findViewById(R.id.blur_layout).getVisibility());

        // The dialog record is cleared so the final null check proves the offline rows open no
        // dialog.
        ShadowDialog.reset();
        // A null active network is treated as offline.
        shadowOf((ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(R.id.rvstickers, 2).findViewById(R.id.btnfree).performClick();
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
        selectTab(1);
        // Toasts are reset so the next assert proves the pattern row shows its own toast, not the
        // sticker row's earlier one.
        ShadowToast.reset();
        row(R.id.rvpattern, 1).findViewById(R.id.btnfree).performClick();
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private Dialog download(View row) throws Exception {
        row.findViewById(R.id.btnfree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_download).performClick();
        StandIns.settle(2000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llDone).getVisibility());
        return dialog;
    }

    private void selectTab(int position) throws Exception {
        ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(position).select();
        StandIns.settle(300);
    }

    private View row(int list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so
        // reading itemView would then throw.
        return ((RecyclerView) store.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A depth-first search in child order returns the first view whose text exactly matches, or
     * null if none does. contentEquals compares the contents of the CharSequence, so styled text
     * still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof check in the loop condition means leaf views are never cast or iterated.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
