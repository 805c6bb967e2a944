/*
 * Handles the Retrofit reply listing the images of one PIP template. On HTTP 200 with a non-empty
 * body, it refills the shared items list with the entries that have an image URL. It then starts
 * the owning adapter's download task. A network failure closes the dialog and hides the blur
 * overlay. A non-200 code or an empty body falls through without touching the dialog or the task.
 */
package app.collage.adapter;

import android.util.Log;
import android.view.View;

import java.util.List;

import app.network.images.ImageInfo;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PipListCallback implements Callback<List<ImageInfo>> {
    public final PipDownloadRequest owner;

    public PipListCallback(PipDownloadRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<List<ImageInfo>> call, Response<List<ImageInfo>> response) {
        try {
            if (response.code() == 200) {
                if (response.body() != null && !response.body().isEmpty()) {
                    Log.i("TAG", "call API - pip - " + owner.pip.getLayout());
                    // Clearing first means only the images from this reply stay in the list, so
                    // earlier entries do not pile up.
                    owner.owner.items.clear();
                    for (int i = 0; i < response.body().size(); i++) {
                        ImageInfo item = response.body().get(i);
                        // Entries with an empty imageUrl are skipped, so the task only sees
                        // entries that have one.
                        if (!item.imageUrl.equals("")) {
                            Log.i("TAG", item.toString());
                            owner.owner.items.add(item);
                        }
                    }
                    owner.owner.downloadTask.execute();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while reading the body or starting the task is only printed,
            // and the dialog stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<List<ImageInfo>> call, Throwable t) {
        if (owner.owner.dialog.isShowing())
            owner.owner.dialog.dismiss();
        owner.owner.blurLayout.setVisibility(View.INVISIBLE);
        Log.i("TAG", "onFailure - " + t.getMessage());
    }
}
