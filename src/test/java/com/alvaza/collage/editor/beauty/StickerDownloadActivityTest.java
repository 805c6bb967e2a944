/*
 * Exercises the sticker pack list through its views: a pack's free button opens a download dialog,
 * and the tests follow it to completion, to a transfer dropped partway, and to the offline case.
 * The @Before method builds the screen after StandIns.setUp and keeps the pack list, so tests can
 * reach rows by adapter position.
 */
package com.alvaza.collage.editor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.util.CommonUtils;

import java.io.Closeable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sticker download screen the editors open: its rewarded-ad step finds no ad, so the pack downloads directly. */
@RunWith(RobolectricTestRunner.class)
public class StickerDownloadActivityTest {
    private StickerDownloadActivity screen;
    private RecyclerView packs;

    @Before
    public void open() throws Exception {
        StandIns.setUp();
        screen = Robolectric.buildActivity(StickerDownloadActivity.class).setup().get();
        StandIns.settle(300);
        packs = screen.findViewById(R.id.rvstickers);
    }

    @Test
    public void packDownloadsAfterTheAdFailsToLoad() throws Exception {
        // Three packs means positions 0 to 2 exist; a missing holder would make the lookup below
        // fail.
        assertEquals(3, packs.getAdapter().getItemCount());
        packs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnfree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_download).performClick();
        // The loading dialog is already closed right after the click, so the download did not wait
        // on an ad.
        assertFalse(screen.loadingDialog.isShowing());
        StandIns.settle(2000);
        assertEquals("100 %", ((TextView) dialog.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llDone).getVisibility());
        // The finished download leaves three files in the "party" directory.
        assertEquals(3, CommonUtils.getDirectoryFiles("party", screen).size());
        dialog.findViewById(R.id.txtDone).performClick();
        StandIns.settle(200);
        assertFalse(dialog.isShowing());
        // A downloaded pack no longer offers its free button.
        assertEquals(View.GONE, packs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnfree).getVisibility());
        screen.onBackPressed();
        // Going back reports RESULT_OK to the opener.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void packDroppedPartwayShowsTheError() throws Exception {
        packs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnfree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // try-with-resources restores the proxy port before the assertion below, whatever happens
        // inside.
        try (Closeable dropping = StandIns.dropTransfers("")) {
            dialog.findViewById(R.id.btn_download).performClick();
            StandIns.settle(2000);
        }
        assertEquals("Some Issue In Download! Try Again.", ((TextView) dialog.findViewById(R.id.txtDownloadedText)).getText().toString());
    }

    @Test
    public void offlineShowsMessageInsteadOfDialog() {
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        packs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnfree).performClick();
        assertEquals("Please check your internet connection !", ShadowToast.getTextOfLatestToast());
        // No dialog is created at all, which is different from one that is created and then
        // hidden.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
