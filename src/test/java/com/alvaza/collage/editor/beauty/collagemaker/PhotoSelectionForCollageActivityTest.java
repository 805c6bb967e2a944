/*
 * Tests the picker that feeds the collage. open builds it with a "noOfImage" limit and opens an
 * album by row index, and pick taps grid cells. One test fills the strip, removes an entry and
 * checks that the album marks and the collage intent follow the strip. The other checks that a
 * limit of one refuses further picks and returns the path as a result.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionForCollageActivityTest {
    private PhotoSelectionForCollageActivity picker;

    @Before
    public void setUp() throws Exception {
        // Per-test StandIns work: the media provider behind the album lists, and storage
        // permission.
        StandIns.setUp();
    }

    private void open(String noOfImage, int album) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectionForCollageActivity.class);
        // The limit travels as a string extra, e.g. "9" or "1".
        picker = Robolectric.buildActivity(PhotoSelectionForCollageActivity.class, intent.putExtra("noOfImage", noOfImage))
                .setup().get();
        StandIns.settle(500);
        // performItemClick gets the row index as both position and id, the way the list's item
        // listener receives them.
        picker.albumList.performItemClick(picker.albumList.getChildAt(album), album, album);
        StandIns.settle(300);
    }

    private void pick(int position) throws Exception {
        picker.imagesGrid.getChildAt(position).findViewById(R.id.imageView).performClick();
        StandIns.settle(100);
    }

    @Test
    public void picksFromAnAlbumEditsTheStripAndOpensTheCollageWithThem() throws Exception {
        open("9", 0);
        // Camera comes first and Holiday second, which the album index arguments rely on.
        assertEquals(Arrays.asList("Camera", "Holiday"), Arrays.asList(picker.albums.get(0).getAlbumName(), picker.albums.get(1).getAlbumName()));
        assertEquals("Camera", picker.titleText.getText().toString());
        assertEquals(3, picker.imagesGrid.getChildCount());
        pick(0);
        pick(1);
        pick(2);
        assertEquals("3", picker.selectedCountText.getText().toString());
        assertEquals(3, picker.selectedRecycler.getChildCount());
        // Copied before removals, because the strip's list changes while the test still compares
        // against its earlier contents.
        ArrayList<String> picked = new ArrayList<>(picker.selectedImagePaths);

        picker.selectedRecycler.getChildAt(0).findViewById(R.id.delete_img).performClick();
        StandIns.settle(100);
        assertEquals("2", picker.selectedCountText.getText().toString());
        // Removing the first strip entry shifts the rest, so the list equals entries 1 and 2 of
        // the copy.
        assertEquals(picked.subList(1, 3), picker.selectedImagePaths);
        picker.onBackPressed(); // the album again: its marks follow the strip
        picker.albumList.performItemClick(picker.albumList.getChildAt(0), 0, 0);
        StandIns.settle(300);
        for (int i = 0; i < 3; i++) {
            // Only cell 0, removed from the strip, lost its mark; cells 1 and 2 keep theirs.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, picker.imagesGrid.getChildAt(i).findViewById(R.id.selectedLayout).getVisibility());
        }

        picker.nextButton.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picked.subList(1, 3), next.getStringArrayListExtra("selectedImgList"));
        // The picker finishes after handing the list to the collage.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void theLimitStopsPickingAndSinglePickReturnsThePath() throws Exception {
        // Album 1 is Holiday, opened with a limit of one.
        open("1", 1);
        pick(0);
        pick(1);
        assertEquals(1, picker.selectedImagePaths.size());
        // The second tap is refused, so cell 1 stays unmarked.
        assertEquals(View.GONE, picker.imagesGrid.getChildAt(1).findViewById(R.id.selectedLayout).getVisibility());

        picker.nextButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // With a limit of one, the path goes back through RESULT_OK and the static
        // CollageUtils.selectedImagePath, the same channel the collage's replace tool reads.
        assertEquals(picker.selectedImagePaths.get(0), CollageUtils.selectedImagePath);
        assertTrue(CollageUtils.selectedImagePath.contains("Holiday"));
    }
}
