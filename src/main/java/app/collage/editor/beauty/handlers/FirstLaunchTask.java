/*
 * Runnable for first-launch setup: it makes the public pictures folder when external storage is
 * mounted, then copies every bundled sticker pack from assets into internal storage, one subfolder
 * per pack.
 */
package app.collage.editor.beauty.handlers;

import android.content.res.AssetManager;
import android.os.Environment;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.R;
import com.errors.report.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * First-launch preparation, run once in the background: creates the folder on external storage
 * where the editors save their pictures and the album reads them from, and installs the sticker
 * packs bundled in assets/stickers into getFilesDir()/stickers, where the editors' sticker tabs
 * find the downloaded packs. (The PIP templates are installed separately by PipTemplateInstaller.)
 */
public class FirstLaunchTask implements Runnable {
    public final MainActivity activity;

    public FirstLaunchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without mounted external storage the folder step is skipped, but the sticker copy below
        // still runs.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The folder name comes from the folder_name string resource, so both the editors and
            // the album use the same path.
            File dir = new File(Environment.getExternalStorageDirectory(), activity.getResources().getString(R.string.folder_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        AssetManager assets = activity.getAssets();
        try {
            // Each top-level entry under stickers is taken as one pack folder.
            for (String entry : assets.list("stickers")) {
                // A host may list nested paths ("emoji/1.png"); the pack is the first part.
                String pack = entry.split("/")[0];
                // mkdirs also creates the parent stickers folder on the first pass and does
                // nothing for folders that already exist.
                File folder = new File(new File(activity.getFilesDir(), "stickers"), pack);
                folder.mkdirs();
                for (String name : assets.list("stickers/" + pack)) {
                    InputStream in = assets.open("stickers/" + pack + "/" + name);
                    // Existing files of the same name are overwritten, so running the task again
                    // refreshes the packs.
                    OutputStream out = new FileOutputStream(new File(folder, name));
                    byte[] data = new byte[1024];
                    // The copy uses a 1 KB buffer and writes only the count that each read
                    // returns.
                    for (int count; (count = in.read(data)) != -1; ) {
                        out.write(data, 0, count);
                    }
                    out.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }
}
