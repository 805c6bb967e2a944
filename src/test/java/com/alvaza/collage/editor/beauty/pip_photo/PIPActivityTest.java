/*
 * Robolectric tests cover PIPActivity from picking a picture through frame, filter, sticker, text,
 * flip, replace and save. Before each test, home's btnPIP starts the picker, pick taps the Camera
 * album and a grid position, and the picker starts PIPActivity with currentPipName "pip_1". The
 * activity is made visible so its views have a size. capture draws a view into an ARGB bitmap for
 * pixel checks, and centre samples the middle of captureLayout. Tool tabs are used by index: 0
 * frames, 1 filters, 2 stickers, 3 text, 4 replace and 5 flip. assertClose is public because
 * EditorActivityTest uses it on saved files.
 */
package com.alvaza.collage.editor.beauty.pip_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import app.helper.AppHelper;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.StandIns;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivityTest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A picture picked from the PIP Frame button, placed in a frame, edited and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class PIPActivityTest {
    private static final int PHOTO = 0xFF2196F3; // the newest Camera picture, the first in the grid
    /**
     * This colour is expected at the capture's corner pixels while the pip_1 frame is in use.
     */
    private static final int FRAME_1 = 0xFF5D4037; // pip_1's frame colour
    private PIPActivity pip;

    @Before
    public void pickPicture() throws Exception {
        StandIns.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(3000);
        main.btnPIP(null);
        ImageSelectionActivity picker = pick(shadowOf(main).getNextStartedActivity(), 0);
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals("pip_1", opened.getStringExtra("currentPipName"));
        // visible() gives the views their size. capture builds bitmaps from getWidth and
        // getHeight, and a zero size would make createBitmap throw.
        pip = Robolectric.buildActivity(PIPActivity.class, opened).setup().visible().get();
        StandIns.settle(500);
    }

    @Test
    public void pickedPictureIsPlacedInFrame() {
        assertEquals(PHOTO, centre());
        assertEquals(FRAME_1, capture().getPixel(2, 2));
        assertNotNull(pip.backImageView.getDrawable()); // the blurred copy behind
    }

    @Test
    public void frameChosenFromPipTabMasksPictureWithItsShape() throws Exception {
        tab(0);
        RecyclerView frames = pip.findViewById(R.id.rvPIP);
        // The frame tab offers four frames; row 1 switches to pip_2.
        assertEquals(4, frames.getAdapter().getItemCount());
        frames.getChildAt(1).findViewById(R.id.mainLayout).performClick();
        StandIns.settle(500);
        assertEquals("pip_2", pip.pipName);
        assertNotEquals(FRAME_1, capture().getPixel(2, 2));
        Bitmap slot = capture(pip.imageViews[0]);
        assertEquals(PHOTO, slot.getPixel(slot.getWidth() / 2, slot.getHeight() / 2));
        assertEquals(0, Color.alpha(slot.getPixel(3, 3))); // outside the circle
    }

    @Test
    public void filterStickerAndTextEditThePicture() throws Exception {
        tab(1);
        RecyclerView filters = pip.findViewById(R.id.rvFilter);
        filters.getChildAt(2).findViewById(R.id.imgFilter).performClick(); // Gray
        int centre = centre();
        // The checks on the centre pixel compare its blue byte with its green and red bytes; the
        // Gray filter makes all three equal.
        assertTrue((centre & 0xFF) == ((centre >> 8) & 0xFF) && (centre & 0xFF) == ((centre >> 16) & 0xFF));
        Bitmap filtered = capture();
        tab(2);
        GridView stickers = (GridView) ((ViewGroup) pip.stickerPager.getChildAt(0)).findViewById(R.id.gridView);
        stickers.getChildAt(0).findViewById(R.id.imgGridItem).performClick();
        StandIns.settle(300);
        Bitmap withSticker = capture();
        // Bitmap.sameAs compares every pixel, so any change from the drawn sticker fails equality.
        assertFalse(withSticker.sameAs(filtered)); // the sticker is drawn over the picture
        tab(3);
        pip.textEditText.setText("Hello");
        ((SmartTabLayout) pip.findViewById(R.id.viewpagertextsticker)).getTabAt(5).performClick(); // Done
        StandIns.settle(300);
        assertFalse(capture().sameAs(withSticker)); // and the text over both
        // StickerView.textAdded is a static flag set once text has been placed.
        assertTrue(StickerView.textAdded);
    }

    @Test
    public void saveOpensShareWithTheSavedPicture() {
        Bitmap shown = capture();
        pip.findViewById(R.id.txtSave).performClick();
        Intent share = shadowOf(pip).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("storePath"));
        assertTrue(saved.isFile());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // The saved file can be scaled, so only its aspect ratio is compared with the capture,
        // within 0.01.
        assertEquals((float) shown.getWidth() / shown.getHeight(), (float) file.getWidth() / file.getHeight(), 0.01f);
        assertClose(PHOTO, file.getPixel(file.getWidth() / 2, file.getHeight() / 2));
        // (3,3) lies inside the frame border, and assertClose tolerates JPEG drift in each
        // channel.
        assertClose(FRAME_1, file.getPixel(3, 3));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        // A failed save first, so that back still asks instead of finishing.
        EditorActivityTest.saveFails(pip, pip.findViewById(R.id.txtSave));
        pip.onBackPressed(); // closes the tool panel shown at start
        pip.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the editor open and only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIns.settle(100);
        assertTrue(!dialog.isShowing() && !pip.isFinishing());
        pip.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.settle(100);
        assertTrue(pip.isFinishing());
    }

    @Test
    public void flipReplacesThePictureInItsSlot() throws Exception {
        tab(5);
        // Tab 5 is tapped twice, flipping and flipping back; the slot must still hold one bitmap
        // with the original centre pixel.
        tab(5);
        assertEquals(1, pip.bitmaps.size());
        assertEquals(PHOTO, centre());
    }

    @Test
    public void pictureGoneSincePickedClosesTheEditor() {
        String gone = new File(pip.getCacheDir(), "gone.png").getPath();
        // The selected-image list is saved under "selectedImgList" and now points at a file that
        // does not exist in the cache directory.
        AppHelper.saveList(pip, new ArrayList<>(Collections.singletonList(gone)), "selectedImgList");
        // Only create() is run, because the activity must finish from onCreate with the failure
        // toast.
        PIPActivity opened = Robolectric.buildActivity(PIPActivity.class, pip.getIntent()).create().get();
        assertTrue(opened.isFinishing());
        assertEquals("Image load failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replaceTakesPictureBackFromPicker() throws Exception {
        tab(4);
        Intent request = shadowOf(pip).getNextStartedActivityForResult().intent;
        ImageSelectionActivity picker = pick(request, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Image 1 is marked selected before the album is queried again; afterwards exactly one
        // image may be flagged, so the reload never leaves two selections.
        picker.images.get(1).isSelected = true;
        ImageSelectionActivity.loadImagesFromBucket(picker, "Camera"); // the album queried again
        assertEquals(1, picker.images.stream().filter(image -> image.isSelected).count());
        shadowOf(pip).receiveResult(request, Activity.RESULT_OK, null);
        // The returned picture replaces the slot's picture, so the centre no longer matches PHOTO.
        assertNotEquals(PHOTO, centre());
    }

    /** Opens the picker with the intent, taps the Camera album and the picture at position. */
    private static ImageSelectionActivity pick(Intent intent, int position) throws Exception {
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        StandIns.settle(1000);
        // List item 0 is the Camera album; the shadow performs the click without a layout pass.
        shadowOf((ListView) picker.findViewById(R.id.listViewAlbumName)).performItemClick(0);
        GridView grid = picker.findViewById(R.id.gridViewImages);
        // populateItems creates the grid's child views so getChildAt(position) is not null.
        shadowOf(grid).populateItems();
        grid.getChildAt(position).findViewById(R.id.imageView).performClick();
        return picker;
    }

    private void tab(int position) throws InterruptedException {
        pip.tabLayout.getTabAt(position).performClick();
        StandIns.settle(300);
    }

    private Bitmap capture() {
        return capture(pip.captureLayout);
    }

    private static Bitmap capture(View area) {
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int centre() {
        Bitmap shown = capture();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** Each colour channel within 8 of the expected one, as a JPEG keeps it. */
    public static void assertClose(int expected, int actual) {
        // Shifts 0, 8 and 16 compare the blue, green and red bytes; alpha is not checked. For
        // example, expected 0xFF2196F3 and actual 0xFF2398F0 differ by 3, 2 and 2, so the check
        // passes.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xFF, actual >> shift & 0xFF, 8);
        }
    }
}
