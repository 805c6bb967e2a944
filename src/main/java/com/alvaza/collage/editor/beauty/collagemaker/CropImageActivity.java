/*
 * Shows the bitmap found in CollageActivity.pendingBitmap in a free-ratio rectangular crop view,
 * with a horizontal row of crop ratios from CommonUtils.getCropList underneath. The crop button
 * gets a CropConfirmListener, and the crop view reports back through onCropImageComplete, which
 * this activity registers in onCreate. A successful crop overwrites that same static field and
 * finishes with RESULT_OK, so the caller reads its result from the field it filled before
 * launching. A failed image load opens a dialog that cannot be cancelled, whose button runs
 * CropCancelListener. The ratio rows read the activity's selectedPosition string to decide which
 * row is highlighted.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.util.CollageUtils;
import app.collage.listeners.CropCancelListener;
import app.collage.listeners.CropConfirmListener;
import app.collage.listeners.CropRatioClickListener;
import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.Crop;
import com.alvaza.collage.editor.beauty.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class CropImageActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener
{

    public Activity activity = this;

    public Button cropButton;
    public CropImageView cropImageView;
    public TextView titleText;

    public RecyclerView cropList;
    public LinearLayoutManager cropLayoutManager;
    public CropAdapter cropAdapter;

    public ArrayList<Crop> crops = new ArrayList<>();
    /**
     * Decimal index, as a string, of the highlighted ratio row; "0" highlights the first row at
     * start. An empty string highlights none, and any other non-numeric value would make
     * Integer.parseInt throw while rows are bound.
     */
    public String selectedPosition = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image_collage);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        titleText = toolbar.findViewById(R.id.txtToolbarTitle);
        titleText.setText("CROP IMAGE");

        cropList = findViewById(R.id.recyclerView_crop);
        cropLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        cropList.setLayoutManager(cropLayoutManager);
        cropButton = findViewById(R.id.txtCrop);

        cropImageView = findViewById(R.id.cropImageView);

        cropImageView.setFixedAspectRatio(false);
        cropImageView.setShowCropOverlay(true);

        cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        // The input is the static CollageActivity.pendingBitmap, so it must be set before this
        // activity starts; onCropImageComplete writes the cropped result back into the same field.
        cropImageView.setImageBitmap(CollageActivity.pendingBitmap);

        cropButton.setOnClickListener(new CropConfirmListener(this));

        crops.clear();
        // The list that CommonUtils returns replaces the field, and the adapter below keeps that
        // new list, not the one cleared above.
        crops = CommonUtils.getCropList();

        cropAdapter = new CropAdapter(getApplicationContext(), crops);
        cropList.setAdapter(cropAdapter);

    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // A null result.getError() is the only success path. Otherwise a toast is shown and the activity
        // stays open.
        if (result.getError() == null) {
            Bitmap cropped = result.getBitmap();
            // Only oval crops go through CropImage.toOvalBitmap before being stored; rectangle crops are stored
            // unchanged.
            if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) {
                cropped = CropImage.toOvalBitmap(cropped);
            }
            // The result travels through the shared static field rather than the result Intent, so
            // the caller reads CollageActivity.pendingBitmap once it sees RESULT_OK.
            CollageActivity.pendingBitmap = cropped;
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(activity, "Image crop failed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // Only failures are handled here; a successful load needs no action.
        if (error != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            String message = getResources().getString(R.string.sdcard_error);
            alertDialog.setMessage(message);
            CropCancelListener cancelListener = new CropCancelListener(this);
            // "Ok" button with its listener; the dialog cannot be cancelled
            alertDialog.setPositiveButton("Ok", cancelListener);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow takes the same path as the back key and closes the
                // activity.
                onBackPressed();
                return true;
        }
        // Returning false leaves any other menu item unconsumed.
        return false;
    }

    /**
     * Inner adapter, so rows read the outer activity's selectedPosition directly; each bind
     * recolours the row for the current selection.
     */
    public class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropViewHolder> {

        public ArrayList<Crop> items;
        public Context context;
        public CropImageActivity activity = CropImageActivity.this;

        public CropAdapter(Context context, ArrayList<Crop> items)
        {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(CropViewHolder holder, int position) {

            // The empty-string test runs first, so parseInt never sees "". With selectedPosition
            // "2", row 2 gets selectedColor on both icon and label and every other row gets
            // normalColor.
            if (selectedPosition.equals("") || position != Integer.parseInt(selectedPosition)) {
                holder.image.setColorFilter(ContextCompat.getColor(getApplicationContext(), CollageUtils.normalColor));
                holder.text.setTextColor(ContextCompat.getColor(getApplicationContext(), CollageUtils.normalColor));
            } else {
                holder.image.setColorFilter(ContextCompat.getColor(getApplicationContext(), CollageUtils.selectedColor));
                holder.text.setTextColor(ContextCompat.getColor(getApplicationContext(), CollageUtils.selectedColor));
            }

            holder.image.setImageResource(items.get(position).getImage());
            holder.text.setText(items.get(position).getText());
            // A new listener is created on each bind and carries this adapter and the bound
            // position.
            holder.borderLayout.setOnClickListener(new CropRatioClickListener(this, position));
        }

        @Override
        public CropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_crop, parent, false);
            CropViewHolder holder  = new CropViewHolder(v);
            return holder;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class CropViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView text;
            public LinearLayout  borderLayout;

            public CropViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.cropImage);
                text = itemView.findViewById(R.id.cropText);
                borderLayout = itemView.findViewById(R.id.border);
            }
        }
    }
}
