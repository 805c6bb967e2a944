/*
 * Handles a click on one PIP template item of a PipImageAdapter. A downloaded template reloads the
 * saved selected-image list and opens the image picker when that list is empty, or the PIP editor
 * otherwise, passing the image count and layout name. An undownloaded template with network
 * available gets a progress dialog whose views, plus a new DownloadTask, are stored in the owner
 * adapter's public fields; done and cancel listeners are wired, and the template is requested
 * asynchronously with this request handed to PipListCallback. Without network only a toast is
 * shown.
 */
package app.collage.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import app.helper.AppHelper;
import app.network.images.RetrofitClient;
import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.api.ApiService;
import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PipDownloadRequest implements View.OnClickListener {

    public final PIP pip;
    public final int position;
    public final PipImageAdapter owner;
    @Override
    public void onClick(View view) {
        if (pip.isDownloaded()) {
            // imageCount mirrors the size of the list saved under "selectedImgList"; a count of 0
            // chooses ImageSelectionActivity, anything else PIPActivity.
            owner.selectedImages = AppHelper.getList(owner.activity, "selectedImgList");
            owner.imageCount = owner.selectedImages.size();
            Intent intent;
            if (owner.imageCount == 0) {
                intent = new Intent(owner.activity, ImageSelectionActivity.class);
            } else {
                intent = new Intent(owner.activity, PIPActivity.class);
            }
            // The image count travels as a String extra, so the receiving activity has to read it
            // as a string.
            intent.putExtra("noOfImage", String.valueOf(pip.getNoOfImg()));
            intent.putExtra("currentPipName", pip.getLayout());
            owner.activity.startActivity(intent);
        } else if (CommonUtils.isNetworkAvailable(owner.activity)) {
            // The dialog and its child views live on owner rather than in locals so the listeners
            // and callback created below can reach them through this request; each new click
            // replaces them.
            owner.dialog = new Dialog(owner.activity, R.style.Custom_Dialog);
            owner.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            owner.dialog.setContentView(R.layout.layout_progrees1);
            owner.dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // blur_layout is looked up in the activity's own layout, not the dialog, and is made
            // visible behind the dialog.
            owner.blurLayout = owner.activity.findViewById(R.id.blur_layout);
            owner.dialog.show();
            owner.blurLayout.setVisibility(View.VISIBLE);
            owner.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            owner.dialog.setCancelable(true);
            owner.dialog.setCanceledOnTouchOutside(false);
            if (!owner.dialog.isShowing()) {
                owner.dialog.show();
            }

            // These lookups depend on layout_progrees1 having been set as the content view above;
            // before that they would find nothing.
            owner.progressLayout = owner.dialog.findViewById(R.id.llProgress);
            owner.doneLayout = owner.dialog.findViewById(R.id.llDone);
            owner.progressBar = owner.dialog.findViewById(R.id.progressBar);
            owner.progressText = owner.dialog.findViewById(R.id.txtProgress);
            owner.cancelButton = owner.dialog.findViewById(R.id.txtCancel);
            owner.doneButton = owner.dialog.findViewById(R.id.txtDone);
            owner.downloadedText = owner.dialog.findViewById(R.id.txtDownloadedText);
            // DownloadTask is an inner class of PipImageAdapter, so it is created with owner.new
            // and bound to that adapter instance.
            owner.downloadTask = owner.new DownloadTask();
            owner.doneButton.setOnClickListener(new DownloadClickListener(this));
            owner.cancelButton.setOnClickListener(new CancelClickListener(this));
            // Lenient Gson accepts JSON that strict parsing would reject.
            Gson gson = new GsonBuilder().setLenient().create();
            // The shared Retrofit instance is created on first use
            if (RetrofitClient.retrofit == null) {
                // Converters are consulted in the order added, so String and primitive response
                // types go to the scalars converter and everything else to Gson.
                RetrofitClient.retrofit = new Retrofit.Builder()
                        .baseUrl("http://collage-api.example/api/frames/")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
            }
            // enqueue runs the request in the background and delivers the result to
            // PipListCallback, which receives this request to get at pip, position and owner.
            RetrofitClient.retrofit.create(ApiService.class).getFrameWithShape(172, "piptemplate", pip.getLayout()).enqueue(new PipListCallback(this));
        } else {
            Toast.makeText(owner.activity, "Check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public PipDownloadRequest(PipImageAdapter owner, PIP pip, int position) {
        this.owner = owner;
        this.pip = pip;
        this.position = position;
    }


}
