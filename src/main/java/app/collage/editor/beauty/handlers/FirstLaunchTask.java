package app.collage.editor.beauty.handlers;

import android.os.Environment;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;

import java.io.File;

/**
 * First-launch preparation, run once in the background: creates the folder on external storage
 * where the editors save their pictures and the album reads them from. (The PIP templates are
 * installed separately by PipTemplateInstaller.)
 */
public class FirstLaunchTask implements Runnable {
    public final MainActivity activity;

    public FirstLaunchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), activity.getResources().getString(R.string.folder_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}
