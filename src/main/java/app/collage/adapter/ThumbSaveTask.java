/*
 * Saves a PIP thumbnail as a PNG file under the app's files directory and records where it went. A
 * template with layout "X" is written to files/piptemplate/X_thumb.png. The path is then set on
 * the PIP and stored through the host's frameCache.updateThumbPath, so a later bind in
 * PipImageAdapter can load it from disk.
 */
package app.collage.adapter;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ThumbSaveTask implements Runnable {

    public final PipThumbTarget holder;
    public final Bitmap bitmap;

    public ThumbSaveTask(PipThumbTarget holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File destFile = null;
        try {
            String path = String.valueOf(holder.host.activity.getFilesDir());
            File dest = new File(path, "piptemplate");
            if (!dest.exists()) {
                // mkdir creates a single folder level, which is enough because getFilesDir()
                // already exists.
                dest.mkdir();
            }
            destFile = new File(dest, holder.pip.getLayout() + "_thumb.png");
            try (FileOutputStream out = new FileOutputStream(destFile)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // destFile is assigned before the stream opens, so the path is recorded whenever it was
        // built, even if the write then threw.
        if (destFile != null) {
            holder.pip.setThumb(destFile.getAbsolutePath());
            holder.host.frameCache.updateThumbPath(holder.pip.getId(), destFile.getAbsolutePath());
        }
    }
}
