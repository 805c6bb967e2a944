package app.collage.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;

/**
 * Takes a loaded PIP bitmap, shows it in the row at once, and saves it as a thumbnail.
 */
public class PipThumbTarget extends c.e.a.h.b.g_2<Bitmap> {
    public final PipImageAdapter host;
    public final PipImageAdapter.PipViewHolder viewHolder;
    public final PIP pip;

    public PipThumbTarget(PipImageAdapter host, int with, int height, PipImageAdapter.PipViewHolder holder, PIP pip) {
        super(with, height);
        this.host = host;
        this.viewHolder = holder;
        this.pip = pip;
    }

    @Override
    public void a(Object resource, c.e.a.h.a.c_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        viewHolder.image.setImageBitmap(bitmap);
        // The file write runs on AsyncTask's background executor, off the UI thread.
        AsyncTask.execute(new ThumbSaveTask(this, bitmap));
    }
}
