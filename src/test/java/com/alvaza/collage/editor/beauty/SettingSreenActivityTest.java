/*
 * Robolectric test of the settings screen. The defaults are shown first, and picking the second
 * entry in the size and format dialogs updates both labels. A save from a freshly opened editor
 * must then produce a PNG whose longer side is 720. The test also clicks the share and rate rows
 * and checks the intents they start. choose picks a row in the activity's open dialog and expects
 * the dialog to close.
 */
package com.alvaza.collage.editor.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.share.AppShare;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivityTest;

/** Settings job: the size and format chosen in the dialogs are kept and used by the next save; share and rate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class SettingSreenActivityTest {

    @Test
    public void chosenSizeAndFormatChangeTheNextSavedPicture() throws Exception {
        StandIns.setUp();
        // Mounted external storage lets the save path resolve and the editor write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingSreenActivity settings = Robolectric.buildActivity(SettingSreenActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.txtPhotoSize);
        TextView format = settings.findViewById(R.id.txtPhotoFormat);
        assertEquals("1024", size.getText().toString());
        assertEquals(".jpg", format.getText().toString());
        assertTrue(((TextView) settings.findViewById(R.id.txtSavePath)).getText().toString().endsWith("/CollageEditor/"));

        ((View) size.getParent()).performClick();
        choose(settings, 1);
        ((View) format.getParent()).performClick();
        choose(settings, 1);
        assertEquals("720", size.getText().toString());
        assertEquals(".png", format.getText().toString());

        // A separate editor activity saves, so the choice must outlive the settings screen.
        EditorActivity editor = EditorActivityTest.openEditor(); // the next picture saved, from the editor
        editor.saveButton.performClick();
        // The saved file's path reaches the next screen as the AppShare.storePath extra.
        String saved = shadowOf(editor).getNextStartedActivity().getStringExtra(AppShare.storePath);
        assertTrue(saved.endsWith(".png"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header: mime type and size are filled in without
        // decoding pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved, bounds);
        assertEquals("image/png", bounds.outMimeType);
        // The longer side is compared, so the check holds whether the saved picture is portrait or
        // landscape.
        assertEquals(720, Math.max(bounds.outWidth, bounds.outHeight));

        // Rows: size, format, save path, share app, rate us, more apps, update.
        ViewGroup rows = (ViewGroup) size.getParent().getParent();
        rows.getChildAt(3).performClick();
        // The started intent is a chooser, and the actual send intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + settings.getPackageName() + "&hl=en"));
        rows.getChildAt(4).performClick();
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getData().toString());
    }

    private static void choose(SettingSreenActivity settings, int which) {
        AlertDialog dialog = settings.dialog;
        assertTrue(dialog.isShowing());
        // Passes the row view, with position and id both equal to which. The child only exists
        // once the list has laid out at least which + 1 rows.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(which), which, which);
        assertTrue(!dialog.isShowing());
    }
}
