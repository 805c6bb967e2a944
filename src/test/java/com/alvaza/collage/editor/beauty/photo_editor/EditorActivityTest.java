/*
 * Robolectric tests drive EditorActivity through its filter, ratio, sticker, save and back-button
 * paths, and check the results by reading pixels and activity state. openEditor is the shared
 * entry point, and the store, picker and PIP tests reuse it. It calls StandIns.setUp, runs
 * FirstLaunchTask against a set-up MainActivity, sets the static CollageUtils.selectedImagePath to
 * the newest Camera sample and only then builds the editor, because the editor takes its picture
 * from that path when it is created. saveFails is also reused: it makes the next save fail and
 * checks that no share screen opens.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.collage.editor.beauty.handlers.FirstLaunchTask;
import app.collage.util.CollageUtils;
import app.share.AppShare;
import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.StandIns;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class EditorActivityTest {
    /** The blue 320 x 320 sample picture. */
    static final int PHOTO = 0xff2196f3;

    /** Installs the bundled stickers as the first launch does, then opens the editor on a picture. */
    public static EditorActivity openEditor() throws Exception {
        StandIns.setUp();
        // FirstLaunchTask takes an activity, so a fully set-up MainActivity is built only to hand
        // to it; the sticker tab used by the save test depends on what this run installs.
        new FirstLaunchTask(Robolectric.buildActivity(MainActivity.class).setup().get()).run();
        CollageUtils.selectedImagePath = System.getProperty("media.root") + "/Camera/IMG_0003.png";
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        StandIns.settle(2500);
        return editor;
    }

    static int shownPixel(EditorActivity editor) {
        // The casts assume originalImage holds a BitmapDrawable; any other drawable makes this
        // throw ClassCastException rather than fail an assert.
        return ((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap().getPixel(10, 10);
    }

    static void tapFilter(RecyclerView list, int row) throws InterruptedException {
        // row is an index among the laid-out children, not an adapter position, so only rows
        // currently on screen can be tapped.
        list.getChildAt(row).findViewById(R.id.imgFilter).performClick();
        StandIns.settle(300);
    }

    @Test
    public void filterIsAppliedToThePictureAndNeverStacked() throws Exception {
        EditorActivity editor = openEditor();
        // Tab 4 opens the filter list; the other tests use tab 0 for ratios and tab 7 for
        // stickers.
        editor.bottomTabLayout.getTabAt(4).performClick();
        StandIns.settle(300);
        tapFilter(editor.filterRecyclerView, 2); // Gray
        int gray = shownPixel(editor);
        assertNotEquals(PHOTO, gray);
        assertEquals(Color.red(gray), Color.blue(gray));
        // Proves filters are not stacked: if Original were applied to the gray result, the pixel
        // would stay gray and differ from PHOTO.
        tapFilter(editor.filterRecyclerView, 0); // Original: applied to the picture, not to the gray one
        assertEquals(PHOTO, shownPixel(editor));
    }

    @Test
    public void ratioReshapesTheFrameOfPictureAndBackground() throws Exception {
        EditorActivity editor = openEditor();
        editor.bottomTabLayout.getTabAt(0).performClick();
        StandIns.settle(300);
        View ratio = editor.ratioRecyclerView.getChildAt(6); // 16:9
        long now = SystemClock.uptimeMillis();
        float x = ratio.getX() + 5, y = ratio.getY() + 5;
        // A raw down/up pair goes through the list's own touch handling rather than performClick.
        // The child's getX/getY are in the list's coordinates, which are the same coordinates
        // dispatchTouchEvent expects, so an offset of 5 lands inside row 6.
        editor.ratioRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.ratioRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StandIns.settle(1200);
        assertEquals("16:9", editor.selectedRatio);
        // 16/9 is about 1.778. The 0.02 tolerance absorbs whole-pixel rounding; for example, 400 x
        // 226 gives 1.770, which still passes.
        assertEquals(16 / 9f, editor.backImage.getWidth() / (float) editor.backImage.getHeight(), 0.02f);
        assertEquals(editor.backImage.getHeight(), editor.originalImage.getHeight());
    }

    @Test
    public void saveWritesThePictureWithItsStickerAndOpensTheShareScreen() throws Exception {
        EditorActivity editor = openEditor();
        editor.bottomTabLayout.getTabAt(7).performClick();
        StandIns.settle(300);
        ((GridView) editor.stickerPager.getChildAt(0)).getChildAt(0).findViewById(R.id.imgGridItem).performClick();
        editor.bottomTabLayout.getTabAt(7).performClick(); // closes the sticker tool
        StandIns.settle(300);

        editor.saveButton.performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The storePath extra is the written file's path. If the file is not a decodable image,
        // decodeFile returns null and the next line throws.
        Bitmap picture = BitmapFactory.decodeFile(share.getStringExtra(AppShare.storePath));
        PIPActivityTest.assertClose(PHOTO, picture.getPixel(20, 20));
        // PHOTO's red channel is 0x21, so a red value above 0x80 at the centre can only come from
        // the sticker drawn over it.
        assertTrue(Color.red(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)) > 0x80); // the yellow sticker sits in the middle

        // Once a save has succeeded, back finishes the editor directly without a dialog.
        editor.onBackPressed(); // saved: back leaves without asking
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPictureThatDoesNotDecodeIsNotPassedOn() throws Exception {
        EditorActivity editor = openEditor();
        File notAPicture = File.createTempFile("notes", ".png");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        CollageUtils.selectedImagePath = notAPicture.getPath();
        Bitmap background = editor.backgroundBitmap;
        // 259 is the request code the editor uses when it asks the picker for a background photo,
        // as ImageSelectionActivityTest asserts. The data is null because the editor reads the
        // path from CollageUtils, not from the intent.
        editor.onActivityResult(259, Activity.RESULT_OK, null); // as the background photo: changes nothing
        // The same object must still be held, so an undecodable file leaves the background
        // untouched.
        assertEquals(background, editor.backgroundBitmap);

        // A fresh editor created with the bad path as its main picture must close itself with a
        // toast instead of opening empty.
        editor = Robolectric.buildActivity(EditorActivity.class).setup().get(); // as the picture to edit
        StandIns.settle(500);
        assertTrue(editor.isFinishing());
        assertEquals("Can't open this picture", ShadowToast.getTextOfLatestToast());
    }

    /** A save with a file where the pictures' folder goes fails: it says so and opens no share screen. */
    public static void saveFails(Activity screen, View save) throws Exception {
        // A plain file named after the pictures' folder stops the folder from being created, so
        // the save has nowhere to write. The file is deleted at the end so later saves in the same
        // run still work.
        File folder = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.folder_name));
        assertTrue(folder.createNewFile());
        save.performClick();
        // Null means the failed save started no activity at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
    }

    @Test
    public void aFailedSaveSaysSoAndBackStillAsks() throws Exception {
        EditorActivity editor = openEditor();
        saveFails(editor, editor.saveButton);
        editor.onBackPressed(); // the tool menu
        // A failed save does not count as saved, so the second back still shows the confirmation
        // dialog instead of finishing.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeavingUnsavedWork() throws Exception {
        EditorActivity editor = openEditor();
        editor.onBackPressed(); // the first back closes the tool menu
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms leaving; the editor finishes only after this click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.settle(100);
        assertTrue(editor.isFinishing());
    }
}
