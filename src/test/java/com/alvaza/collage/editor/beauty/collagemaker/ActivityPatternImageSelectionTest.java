/*
 * Follows a pattern from the download screen into the collage. The collage opens the store; the
 * test downloads the first pattern, hands the store's result code back to the collage, and checks
 * that the new entry becomes a tiled background that survives a template change. A second test
 * drops the transfer partway and reads the error. tap drives recyclers with raw touch events
 * because their items react only through item-touch listeners.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;


import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPatternImageSelectionTest {

    @Test
    public void aDownloadedPatternBecomesTheBackgroundAndStaysOnAnotherTemplate() throws Exception {
        // Reuses the collage fixture, which also runs StandIns.setUp, so this test needs no setup
        // of its own.
        CollageActivity collage = CollageActivityTest.openCollage("IMG_0001.png", "IMG_0003.png");
        collage.footerTabLayout.getTabAt(2).performClick();
        // Two built-in backgrounds exist before the download; the downloaded one is expected at
        // index 2.
        assertEquals(2, collage.backgrounds.size());
        collage.findViewById(R.id.llDownloadMore).performClick();
        // The store is started from the collage, so the same intent is used to build it and later
        // to deliver its result.
        Intent more = shadowOf(collage).getNextStartedActivity();

        ActivityPatternImageSelection store = Robolectric.buildActivity(ActivityPatternImageSelection.class, more).setup().get();
        StandIns.settle(500);
        View dots = store.patternList.getChildAt(0);
        assertEquals("Dots", ((android.widget.TextView) dots.findViewById(R.id.txtpatternmName)).getText().toString());
        dots.findViewById(R.id.btnfree).performClick();
        store.btnDownload.performClick();
        StandIns.settle(2000);
        assertEquals(View.VISIBLE, store.resultLayout.getVisibility());
        store.actionButton.performClick();
        StandIns.settle(300);
        assertEquals(View.GONE, store.patternList.getChildAt(0).findViewById(R.id.btnfree).getVisibility());
        store.onBackPressed();
        assertTrue(store.isFinishing());

        // Passes back only the store's result code, with null data, so the collage gets no extra
        // information about what was downloaded.
        shadowOf(collage).receiveResult(more, shadowOf(store).getResultCode(), null);
        StandIns.settle(300);
        assertEquals("Dots", collage.backgrounds.get(2).getTitle());
        // First selects background 0 and one of its colors and backs out with llback1. Then it
        // opens Dots at index 2, picks its first sub-pattern, and switches templates to check that
        // the background is not reset.
        collage.backgroundRecycler.getChildAt(0).findViewById(R.id.rlMain).performClick();
        StandIns.settle(300);
        tap(collage.colorRecycler, 2);
        collage.findViewById(R.id.llback1).performClick();
        collage.backgroundRecycler.getChildAt(2).findViewById(R.id.rlMain).performClick();
        StandIns.settle(500);
        tap(collage.subPatternRecycler, 0);
        collage.footerTabLayout.getTabAt(0).performClick();
        StandIns.settle(300);
        collage.collageRecycler.getChildAt(1).findViewById(R.id.border).performClick();

        // A BitmapDrawable with REPEAT tiling shows the pattern tiled rather than stretched.
        BitmapDrawable background = (BitmapDrawable) collage.mainFrameLayout.getBackground();
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());
        // imagePaths.get(0) holds the chosen pattern file; sameAs compares size, config and
        // pixels, not identity.
        Bitmap pattern = BitmapFactory.decodeStream(new FileInputStream(new File(collage.imagePaths.get(0))));
        assertTrue(pattern.sameAs(background.getBitmap()));
        assertTrue(collage.imagePaths.get(0).contains("PatternImage/Dots_img/"));
    }

    @Test
    public void aDownloadDroppedPartwayShowsTheError() throws Exception {
        // This test opens the store directly, so it calls setUp itself.
        StandIns.setUp();
        ActivityPatternImageSelection store = Robolectric.buildActivity(ActivityPatternImageSelection.class).setup().get();
        StandIns.settle(500);
        store.patternList.getChildAt(0).findViewById(R.id.btnfree).performClick();
        try (Closeable dropping = StandIns.dropTransfers("")) {
            store.btnDownload.performClick();
            StandIns.settle(2000);
        }
        // resultText shows the error once the transfer promised at 4096 bytes ends at 1024.
        assertEquals("Some Issue In Download! Try Again.", store.resultText.getText().toString());
    }

    /** A tap as the finger makes it, so the recycler's item-touch listener sees it. */
    private static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        // Center of the child in the recycler's coordinates, since child bounds are relative to
        // the parent.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the recycler rather than calling performClick on the child, so the
        // listener's intercept sees a down and then, 50 ms later, an up at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
