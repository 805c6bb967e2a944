/*
 * Lets the user crop the bitmap held in EditorActivity.savedBitmap and writes the result back to
 * that same static field. onCreate loads that bitmap into the CropImageView and fills a horizontal
 * list of crop options, each row drawn by the inner adapter. A click on the crop button is handed
 * to CropButtonListener, and a row click to AspectRatioListener. When the view reports a finished
 * crop, onCropImageComplete either stores the bitmap and returns RESULT_OK, or shows a toast and
 * keeps the screen open.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.editor.listeners.AspectRatioListener;
import app.collage.editor.listeners.CropButtonListener;
import app.collage.editor.listeners.CropCancelListener;
import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.Crop;
import com.alvaza.collage.editor.beauty.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public class CropImageActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener
{

    /**
     * Held as a field so the dialog and toast in the callbacks have a Context.
     */
    public Activity activity = this;
    public LinearLayoutManager layoutManager;
    /**
     * These are color resource ids, not color values; onBindViewHolder resolves them through
     * ContextCompat.getColor each time it binds a row.
     */
    public int normalColor = R.color.Button_Normal_Color;
    public int selectedColor = R.color.Button_Selected_Color;

    public TextView toolbarTitle;
    public Button cropButton;
    public CropImageView cropImageView;

    public RecyclerView recyclerView;
    public ArrayList<Crop> crops = new ArrayList<Crop>();
    public CropShapeAdapter adapter;

    /**
     * Position of the highlighted crop row, kept as a string. The empty string means no row is
     * highlighted; any other value must parse as an int or binding throws. With "0", the first row
     * starts highlighted.
     */
    public String selectedIndex = "0";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbarTitle = (TextView) toolbar.findViewById(R.id.txtToolbarTitle);
        toolbarTitle.setText("Crop Image");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_crop);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        cropButton = (Button) findViewById(R.id.btnCrop);
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);

        // The view starts as a free-ratio rectangle, with guidelines shown only while the user
        // touches it.
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setShowCropOverlay(true);
        cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH);
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        // Both callbacks come back to this activity, so a load error and a finished crop are
        // handled by the methods below.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);

        // The input comes from EditorActivity's static bitmap; a successful crop overwrites the
        // same field, so the caller reads the result there, not from an Intent.
        cropImageView.setImageBitmap(EditorActivity.savedBitmap);

        cropButton.setOnClickListener(new CropButtonListener(CropImageActivity.this));

        crops.clear();
        // The field is reassigned to the list returned here, and the adapter below keeps a
        // reference to that same list.
        crops = CommonUtils.getCropList();
        adapter = new CropShapeAdapter(getApplicationContext(), crops);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error)
    {
        // Only a failed load acts; a successful one needs nothing further. The dialog cannot be
        // dismissed except through its button.
        if (error != null)
        {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setMessage(getResources().getString(R.string.sdcard_error));
            b.setPositiveButton("Ok", new CropCancelListener(CropImageActivity.this));
            b.setCancelable(false);
            b.show();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result)
    {
        // A null result.getError() counts as success. Otherwise the shared bitmap is left unchanged and
        // only a toast is shown.
        if (result.getError() == null)
        {

            // Oval crops are passed through CropImage.toOvalBitmap before being stored; rectangular crops are stored
            // as returned.
            EditorActivity.savedBitmap = (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) ? CropImage.toOvalBitmap(result.getBitmap()) : result.getBitmap();
            // setResult must come before finish for the caller to receive RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
        {
            Toast.makeText(activity, "Image crop failed.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow takes the same exit path as the back key; other items return
        // false so they are not consumed here.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    /**
     * Binds each Crop entry to an icon-plus-label row and colors the row whose position matches
     * the activity's selectedIndex. It reads selectedIndex and the color ids from the enclosing
     * activity, so changing either and rebinding updates the highlight.
     */
    public class CropShapeAdapter extends RecyclerView.Adapter
    {
        public final CropImageActivity outer = CropImageActivity.this;
        public ArrayList<Crop> crops;
        public Context context;

        public CropShapeAdapter(Context context, ArrayList<Crop> crops)
        {
            this.crops = crops;
            this.context = context;
        }

        public class CropViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView cropImage;
            public TextView cropText;
            public LinearLayout border;

            public CropViewHolder(View itemView)
            {
                super(itemView);
                cropImage = (ImageView) itemView.findViewById(R.id.cropImage);
                cropText = (TextView) itemView.findViewById(R.id.cropText);
                border = (LinearLayout) itemView.findViewById(R.id.border);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_crop, parent, false);
            CropViewHolder viewHolder = new CropViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            CropViewHolder mHolder = (CropViewHolder) holder;

            // Both branches set colors because rows are reused across positions. For example, with
            // selectedIndex "2", row 2 gets selectedColor and every other row gets normalColor, so
            // a reused row does not keep an old highlight.
            if (selectedIndex.equals("") || position != Integer.parseInt(selectedIndex))
            {
                mHolder.cropImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        normalColor));
                mHolder.cropText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        normalColor));
            }
            else
            {
                mHolder.cropImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                        selectedColor));
                mHolder.cropText.setTextColor(ContextCompat.getColor(getApplicationContext(),
                        selectedColor));
            }

            mHolder.cropImage.setImageResource(crops.get(position).getImage());
            mHolder.cropText.setText(crops.get(position).getText());
            // A new listener is created on each bind and carries this row's position, so a reused
            // view always reports its current position.
            mHolder.border.setOnClickListener(new AspectRatioListener(CropShapeAdapter.this, position));
        }

        @Override
        public int getItemCount()
        {
            return crops.size();
        }

    }
}
