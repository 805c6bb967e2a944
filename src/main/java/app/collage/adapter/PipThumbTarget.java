/*
 * Glide target that receives a PIP thumbnail at a fixed size. It shows the bitmap in the row at
 * once, then hands it to ThumbSaveTask, which runs off the main thread through AsyncTask.execute.
 */
package app.collage.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;

public class PipThumbTarget extends SimpleTarget<Bitmap> {
    public final PipImageAdapter host;
    public final PipImageAdapter.PipViewHolder viewHolder;
    public final PIP pip;

    public PipThumbTarget(PipImageAdapter host, int width, int height, PipImageAdapter.PipViewHolder holder, PIP pip) {
        super(width, height);
        this.host = host;
        this.viewHolder = holder;
        this.pip = pip;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        viewHolder.image.setImageBitmap(resource);
        // Saving runs in the background so writing the PNG file does not block the UI that just
        // displayed it.
        AsyncTask.execute(new ThumbSaveTask(this, resource));
    }
}
