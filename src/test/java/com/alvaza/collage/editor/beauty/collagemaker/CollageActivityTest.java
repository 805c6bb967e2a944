/*
 * Tests the collage editor. openCollage runs the first-launch task, builds a collage from named
 * Camera pictures under the copied media folder and lets it load; other tests in the package reuse
 * it. Each test works through the footer tabs and cell tools, building child screens from the
 * intents the collage fires and feeding their results back with receiveResult. It then checks the
 * saved file, the shown bitmaps and the collageBitmaps and path lists. Since bitmaps are compared
 * by reference, the tests also pin down which bitmap object each tool stores back.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import app.collage.editor.beauty.handlers.FirstLaunchTask;
import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.StandIns;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivityTest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollageActivityTest {
    /**
     * Colors the saved picture must contain; count compares them by RGB only, ignoring alpha.
     */
    private static final int BLUE = 0xFF2196F3, GREEN = 0xFF4CAF50, RED = 0xFFF44336, YELLOW = 0xFFFFEB3B;
    /**
     * Reassigned by open() and openCollage inside tests, so helpers always act on the latest
     * collage.
     */
    private CollageActivity collage;

    /** Two pictures picked from the Camera album (blue IMG_0003, green IMG_0002), after a first launch. */
    @Before
    public void open() throws Exception {
        collage = openCollage("IMG_0003.png", "IMG_0002.png");
    }

    /** The collage of the given Camera pictures, after a first launch, as the picker opens it. */
    static CollageActivity openCollage(String... pictures) throws Exception {
        StandIns.setUp();
        // Only create runs on MainActivity, which is enough to give the task an activity; the task
        // runs on the test thread.
        new FirstLaunchTask(Robolectric.buildActivity(MainActivity.class).create().get()).run();
        ArrayList<String> paths = new ArrayList<>();
        for (String picture : pictures) {
            // media.root is set by StandIns.setUp above, so the property is present here.
            paths.add(System.getProperty("media.root") + "/Camera/" + picture);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class).putStringArrayListExtra("selectedImgList", paths);
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // 1000 ms is twenty settle rounds, giving the collage time to decode and place every
        // picture.
        StandIns.settle(1000);
        return collage;
    }

    /** A tap as the finger makes it, so the recycler's item-touch listener sees it. */
    private static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void footerTab(int i) throws Exception {
        // Tab indexes as the tests use them: 0 templates, 2 backgrounds, 3 stickers, 4 text.
        collage.footerTabLayout.getTabAt(i).performClick();
        StandIns.settle(300);
    }

    @Test
    public void savesTemplateBackgroundStickerAndTextAndOpensTheShareScreen() throws Exception {
        // commit is synchronous, so the save below already reads a size of 720 and the ".png"
        // format.
        RuntimeEnvironment.getApplication().getSharedPreferences(CollageUtils.PREFS_NAME, 0).edit()
                .putInt(CollageUtils.KEY_PHOTO_SIZE, 720).putString(CollageUtils.KEY_PHOTO_FORMAT, ".png").commit();
        footerTab(0);
        collage.collageRecycler.getChildAt(2).findViewById(R.id.border).performClick();
        // The third template in the list maps to grid_2_3.
        assertEquals(R.layout.grid_2_3, collage.collageLayoutId);
        footerTab(2);
        collage.backgroundRecycler.getChildAt(0).findViewById(R.id.rlMain).performClick();
        StandIns.settle(300);
        // Picks the third color after opening the first background entry.
        tap(collage.colorRecycler, 2);
        footerTab(3);
        GridView stickers = collage.stickerPager.getChildAt(0).findViewById(R.id.gridView);
        stickers.getChildAt(0).findViewById(R.id.imgGridItem).performClick();
        footerTab(4);
        collage.textEditText.setText("Hi");
        StandIns.settle(300);
        ((SmartTabLayout) collage.findViewById(R.id.viewpagertextsticker)).getTabAt(5).performClick();
        StandIns.settle(300);

        collage.saveButton.performClick();
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved file is found only through the extra the share screen is started with.
        File saved = new File(share.getStringExtra("storePath"));
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The longer side matches the size preference, whatever the template's aspect.
        assertEquals(720, Math.max(picture.getWidth(), picture.getHeight()));
        for (int color : new int[]{RED, BLUE, GREEN, YELLOW, Color.BLACK}) {
            // The color in hex is the failure message, so a failure names the missing color.
            assertTrue(Integer.toHexString(color), count(picture, color) > 200);
        }
    }

    /**
     * Samples every second pixel on each axis, a quarter of them, and counts those whose summed
     * channel distance is under 40. For example, (250, 60, 50) against RED (244, 67, 54) gives 6 +
     * 7 + 4 = 17 and counts.
     */
    private static int count(Bitmap picture, int color) {
        int n = 0;
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int x = 0; x < picture.getWidth(); x += 2) {
                int p = picture.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void cropOfATappedCellComesBackIntoTheCell() throws Exception {
        Bitmap before = collage.collageBitmaps.get(1);
        // The cell starts non-square, so a square result shows the crop was applied.
        assertTrue(before.getWidth() != before.getHeight());
        collage.collageImages[1].performClick();
        collage.findViewById(R.id.imgcrop).performClick();
        Intent crop = shadowOf(collage).getNextStartedActivity();
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        StandIns.settle(300);
        // Option 1 of the crop list gives a square crop, as the assertions below check.
        cropScreen.cropList.getChildAt(1).findViewById(R.id.border).performClick();
        cropScreen.cropButton.performClick();
        StandIns.settle(300);
        assertTrue(cropScreen.isFinishing());
        shadowOf(collage).receiveResult(crop, shadowOf(cropScreen).getResultCode(), null);
        Bitmap cell = ((BitmapDrawable) collage.collageImages[1].getDrawable()).getBitmap();
        assertEquals(cell.getWidth(), cell.getHeight());
        // The center pixel is unchanged, so the crop kept the middle of the picture.
        assertEquals(before.getPixel(before.getWidth() / 2, before.getHeight() / 2), cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        // The stored bitmap is the one the cell shows.
        assertEquals(cell, collage.collageBitmaps.get(1));
    }

    @Test
    public void rotateFilterReplaceAndDragSwapWorkOnTheTappedCell() throws Exception {
        collage.collageImages[1].performClick();
        Bitmap source = collage.collageBitmaps.get(1);
        collage.findViewById(R.id.imgrotate).performClick();
        Bitmap turned = collage.collageBitmaps.get(1);
        // A rotation swaps width and height.
        assertEquals(Arrays.asList(source.getHeight(), source.getWidth()), Arrays.asList(turned.getWidth(), turned.getHeight()));
        collage.findViewById(R.id.imgfilter).performClick();
        StandIns.settle(300);
        collage.filterRecycler.getChildAt(2).findViewById(R.id.imgFilter).performClick();
        int gray = ((BitmapDrawable) collage.collageImages[1].getDrawable()).getBitmap().getPixel(5, 5);
        // Option 2 of the filter list turns pixels gray, with all channels equal.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        // The filter changes only the shown drawable; collageBitmaps keeps the rotated, unfiltered
        // bitmap.
        assertEquals(turned, collage.collageBitmaps.get(1));

        collage.findViewById(R.id.imgreplace).performClick();
        Intent replace = shadowOf(collage).getNextStartedActivity();
        // The picker is asked for exactly one picture.
        assertEquals("1", replace.getStringExtra("noOfImage"));
        // The picker returns its choice through this static field rather than the result intent,
        // so setting it and then delivering RESULT_OK with null data plays the pick.
        CollageUtils.selectedImagePath = System.getProperty("media.root") + "/Holiday/beach_1.png";
        shadowOf(collage).receiveResult(replace, Activity.RESULT_OK, null);
        assertEquals(CollageUtils.selectedImagePath, collage.collageImages[1].getTag());
        assertEquals(360, collage.collageBitmaps.get(1).getWidth());
        // Replacing cell 1 leaves the first entry of selectedImagePaths untouched.
        assertTrue(collage.selectedImagePaths.get(0).endsWith("IMG_0003.png"));

        Bitmap first = ((BitmapDrawable) collage.collageImages[0].getDrawable()).getBitmap();
        // A drop on cell 1 with cell 0 as local state reads as dragging cell 0 onto cell 1.
        collage.collageImages[1].dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(collage.collageImages[0]).build());
        assertEquals(first, ((BitmapDrawable) collage.collageImages[1].getDrawable()).getBitmap());
        assertEquals(CollageUtils.selectedImagePath, collage.collageImages[0].getTag());
        assertEquals(CollageUtils.selectedImagePath, collage.selectedImagePaths.get(0));
        // After the swap, cell 0 holds the replaced picture and its path, and cell 1 holds the
        // former first bitmap, in both the views and the lists.
        assertEquals(first, collage.collageBitmaps.get(1));
    }

    @Test
    public void aPhotoThatDoesNotDecodeClosesTheCollage() throws Exception {
        // Replaces the collage from @Before. The second path resolves to media.root/deleted.png,
        // one level above the album folders.
        collage = openCollage("IMG_0003.png", "../deleted.png"); // outside the albums, which later pickers list
        assertTrue(collage.isFinishing());
        assertEquals("Can't open a selected photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeavingUnlessSaved() throws Exception {
        // saveFails comes from the editor's test and is given this screen's save button.
        EditorActivityTest.saveFails(collage, collage.saveButton);
        collage.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.settle(100);
        assertTrue(collage.isFinishing());

        // Rebuilds the collage from the fixture, so the second half starts unsaved and not
        // finishing.
        open();
        collage.saveButton.performClick();
        collage.onBackPressed();
        // After a successful save, back finishes at once without the dialog.
        assertTrue(collage.isFinishing());
    }
}
