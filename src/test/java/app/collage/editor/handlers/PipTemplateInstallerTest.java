package app.collage.editor.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.collage.common.PipDatabase;
import app.helper.AppHelper;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.StandIns;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first launch installs the bundled PIP frames; later launches leave them be. */
@RunWith(RobolectricTestRunner.class)
public class PipTemplateInstallerTest {

    @Test
    public void firstLaunchInstallsBundledFramesOnce() throws Exception {
        StandIns.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.settle(3000);
        // A second launch after the first has settled: the exact count of 34 below would catch
        // rows added again.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.settle(1000);

        File folder = new File(main.getFilesDir(), "piptemplate");
        assertEquals(folder.getAbsolutePath(), AppHelper.getPreference(main, "PipPath"));
        PipDatabase db = new PipDatabase(main);
        ArrayList<PIP> pips = db.loadPips();
        db.close();
        assertEquals(34, pips.size());
        for (PIP pip : pips) {
            String name = "pip_" + pip.getId();
            // A row is bundled exactly when its id is 4 or less. Its downloaded flag, frame file
            // and shape file must all agree with that.
            boolean bundled = pip.getId() <= 4;
            assertEquals(name, pip.getLayout());
            assertEquals(bundled, pip.isDownloaded());
            assertEquals(new File(folder, name + "_thumb.png").getPath(), pip.getThumb());
            assertTrue(new File(pip.getThumb()).length() > 0);
            assertEquals(bundled, new File(folder, name + "_frame.png").isFile() && pip.getImage().endsWith(name + "_frame.png"));
            assertEquals(bundled, new File(folder, name + "_shape.png").isFile());
        }
    }
}
