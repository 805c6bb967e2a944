/*
 * A Robolectric test checks that the picture viewer opens on the tapped album cell and that its
 * share and delete act on the shown picture. The test saves two pictures, opens the album, taps
 * cell 1 and builds MyPhotoGalleryActivity from the intent the album started. The static
 * ActivityMyAlbum.imagePaths list is shared by the album and the viewer: index 1 names the shown
 * file, and a delete shrinks the list from 2 to 1. Thumbnails and pager move together, so tapping
 * a thumbnail changes the current item.
 */
package com.alvaza.collage.editor.beauty.photo_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.MineBex.mylib.scrollgalleryview.ImageFragment;
import com.MineBex.mylib.scrollgalleryview.ScreenSlidePagerAdapter;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.util.CommonUtils;

/** Viewer job: a tapped album cell opens the pager there; share and delete act on the shown picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class MyPhotoGalleryActivityTest {

    @Test
    public void tappedPictureIsShownSharedAndDeleted() throws Exception {
        StandIns.setUp();
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        CommonUtils.saveBitmap(RuntimeEnvironment.getApplication(), picture, "first");
        CommonUtils.saveBitmap(RuntimeEnvironment.getApplication(), picture, "second");
        ActivityMyAlbum album = Robolectric.buildActivity(ActivityMyAlbum.class).setup().get();
        StandIns.settle(200);
        // The cell index is passed as both position and id; the viewer must open on this same
        // index.
        album.gridView.performItemClick(album.gridView.getChildAt(1), 1, 1);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertTrue(album.isFinishing());

        // The viewer is built from the album's started intent, so it gets the same extras the
        // album passed.
        MyPhotoGalleryActivity viewer = Robolectric.buildActivity(MyPhotoGalleryActivity.class, open).setup().get();
        StandIns.settle(1000);
        assertEquals(2, viewer.galleryView.thumbnailsContainer.getChildCount());
        assertEquals(1, viewer.galleryView.getCurrentItem());
        // instantiateItem returns the fragment for page 1, so the test can check its image and its
        // zoom attacher directly.
        ImageFragment page = (ImageFragment) ((ScreenSlidePagerAdapter) viewer.galleryView.viewPager.getAdapter())
                .instantiateItem(viewer.galleryView.viewPager, 1);
        assertNotNull(page.imageView.getDrawable());
        assertNotNull(page.attacher);
        assertNotNull(((ImageView) viewer.galleryView.thumbnailsContainer.getChildAt(1)).getDrawable());
        viewer.galleryView.thumbnailsContainer.getChildAt(0).performClick();
        assertEquals(0, viewer.galleryView.getCurrentItem());
        // The test returns to item 1 so that the share and delete below act on the picture whose
        // path is taken next.
        viewer.galleryView.thumbnailsContainer.getChildAt(1).performClick();
        // Index 1 of the shared path list is the picture now shown; its file is checked after the
        // delete.
        File shown = new File(ActivityMyAlbum.imagePaths.get(1));

        // The bar under the pager: Delete, Edit (details), Share.
        ViewGroup tools = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.content).getParent()).getChildAt(3);

        // Child 2 of the tool bar is Share; the chooser wraps the ACTION_SEND intent.
        tools.getChildAt(2).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must use the content scheme and end with the shown file's name.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(shown.getName()));

        // Child 0 is Delete, which asks first; the positive button confirms.
        tools.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIns.settle(100);
        assertFalse(shown.exists());
        assertEquals(1, ActivityMyAlbum.imagePaths.size());
        // After the delete, the file is gone, the shared list holds one path and the viewer
        // closes.
        assertTrue(viewer.isFinishing());
    }
}
