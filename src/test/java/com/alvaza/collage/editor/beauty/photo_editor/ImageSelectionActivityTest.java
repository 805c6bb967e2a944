/*
 * Robolectric tests check that the picker lists albums and routes the tapped picture to the right
 * place. pick builds the picker from a caller's intent, taps an album row and then the first grid
 * cell, which is the newest picture. The static CollageUtils.selectedImagePath carries the chosen
 * path in both flows. Opened from home, the picker starts EditorActivity and finishes. Opened from
 * the editor's background Photo row with request code 259, it returns RESULT_OK and the editor
 * loads that picture as the background.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.collage.util.CollageUtils;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class ImageSelectionActivityTest {

    /** Opens the picker as the given caller does, then taps the album and its first (newest) picture. */
    static ImageSelectionActivity pick(Intent intent, int album) throws Exception {
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, intent).setup().get();
        StandIns.settle(1000);
        // The album index is passed as the view's position and also as its id.
        picker.albumListView.performItemClick(picker.albumListView.getChildAt(album), album, album);
        StandIns.settle(300);
        picker.gridView.getChildAt(0).findViewById(R.id.imageView).performClick();
        return picker;
    }

    @Test
    public void tappingAPictureOpensTheEditorWithIt() throws Exception {
        StandIns.setUp();
        // Both extras are strings; these two values describe a call from the home screen for a
        // single picture.
        Intent fromHome = new Intent().putExtra("noOfImage", "1").putExtra("editorcall", "maincall");
        ImageSelectionActivity picker = Robolectric.buildActivity(ImageSelectionActivity.class, fromHome).setup().get();
        StandIns.settle(1000);
        TextView firstAlbum = picker.albumListView.getChildAt(0).findViewById(R.id.album_name);
        TextView count = picker.albumListView.getChildAt(0).findViewById(R.id.album_total);
        assertEquals("Camera", firstAlbum.getText().toString());
        // The album row shows its picture count in parentheses, and the Camera album holds three
        // samples.
        assertEquals("(3)", count.getText().toString());

        picker = pick(fromHome, 0);
        assertEquals(3, picker.gridView.getCount());
        // The first cell is IMG_0003, the newest of the three, which confirms the grid is sorted
        // newest first.
        assertTrue(CollageUtils.selectedImagePath.endsWith("Camera/IMG_0003.png")); // newest first
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void calledFromTheEditorItReturnsThePictureForTheBackground() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        ((ViewGroup) editor.findViewById(R.id.llbackround)).getChildAt(2).performClick(); // "Photo"
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(259, request.requestCode);

        // Album index 1 is the Holiday album, so the returned picture differs from the Camera
        // picture being edited.
        ImageSelectionActivity picker = pick(request.intent, 1); // Holiday
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertTrue(CollageUtils.selectedImagePath.contains("Holiday"));

        // The result is delivered to the editor's onActivityResult with request code 259, and the
        // editor reads the Holiday path from CollageUtils.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        int background = ((BitmapDrawable) editor.backImage.getDrawable()).getBitmap().getPixel(100, 100);
        assertNotEquals(EditorActivityTest.PHOTO, background);
    }
}
