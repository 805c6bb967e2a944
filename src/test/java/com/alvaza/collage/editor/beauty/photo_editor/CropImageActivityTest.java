/*
 * Runs the editor's crop round trip. The editor hands its bitmap to the crop screen through the
 * static EditorActivity.savedBitmap, the crop screen returns RESULT_OK, and the editor replaces
 * and refits the picture. The fixed screen size keeps the image view's measured height stable for
 * the fit check.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class CropImageActivityTest {

    @Test
    public void cropToFourByFiveReplacesThePictureInTheEditor() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        editor.bottomTabLayout.getTabAt(5).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same object, not a copy, since the crop screen reads the picture from this static.
        assertSame(((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap(), EditorActivity.savedBitmap);

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        StandIns.settle(300);
        crop.recyclerView.getChildAt(2).findViewById(R.id.border).performClick(); // 4:5
        crop.cropButton.performClick();
        StandIns.settle(300);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // Delivers the result to the editor with the request's own intent and null data.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        StandIns.settle(1200);
        Bitmap shown = ((BitmapDrawable) editor.originalImage.getDrawable()).getBitmap();
        // 4:5 keeps the full 320 height and gives a width of 320 × 4 / 5 = 256.
        assertEquals(256, shown.getWidth()); // 4:5 of the 320 x 320 picture
        assertEquals(320, shown.getHeight());
        RectF onScreen = new RectF(0, 0, 256, 320);
        editor.originalImage.getImageMatrix().mapRect(onScreen);
        // Mapping the bitmap's rectangle through the image matrix gives its size on screen; a
        // height equal to the view's within 1 px shows the picture is fitted by height.
        assertEquals(editor.originalImage.getHeight(), onScreen.height(), 1f); // fitted to the frame
    }
}
