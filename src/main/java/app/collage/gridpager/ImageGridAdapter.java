/*
 * Shows one page of a shared image-path list in a grid and turns a tapped image into a sticker.
 * getView loads each cell's image with Glide and tags the ImageView with its index in the full
 * list. onClick reads that tag back, decodes the file and adds it as a DrawableStickerItem to the
 * sticker view chosen by the context's type.
 */
package app.collage.gridpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.sticker.DrawableStickerItem;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener {
    public ArrayList<String> imagePaths;
    /**
     * offset is the index in imagePaths of this page's first cell, and pageSize is the cell count
     * of a full page. totalCount stays 0 when the list is null.
     */
    public int offset = 0;
    public int pageSize = -1;
    public int totalCount = 0;

    public Context context;
    /**
     * Index of the cell bound most recently by getView; each call overwrites it.
     */
    public int position;


    public ImageGridAdapter(Activity activity, ArrayList<String> imagePaths, int offset, int pageSize) {
        super();
        this.imagePaths = imagePaths;
        this.context = activity;
        this.offset = offset;
        this.pageSize = pageSize;
        if (imagePaths != null) {
            totalCount = imagePaths.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        int imagePathCount = imagePaths.size();

        // A new cell inflates griditem and gets its own holder. A recycled cell gets back the
        // holder saved in its tag at the end of this method.
        if (convertView == null) {

            LayoutInflater inf = ((Activity) context).getLayoutInflater();
            view = inf.inflate(R.layout.griditem, null);
            holder = new ViewHolder();

            holder.imageView = (ImageView) view.findViewById(R.id.imgGridItem);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (holder != null) {

            // The list index is the cell position plus offset, clamped into range. With offset 24,
            // cell 5 and 27 paths it is 29, which is clamped to 26.
            this.position = (position + offset);
            if (this.position < 0) {
                this.position = 0;
            }
            if (this.position >= imagePathCount) {
                this.position = (imagePathCount - 1);
            }

            try {

                // A reused cell still holds the position tag set below, which Glide takes for its own.
                holder.imageView.setTag(null);
                RequestBuilder<Drawable> requestBuilder = Glide
                        .with(context)
                        .load(imagePaths.get(this.position));

                requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
                requestBuilder.into(holder.imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The adapter handles every cell's clicks itself, and the index tag set next tells
            // onClick which path was tapped.
            holder.imageView.setOnClickListener(this);
            holder.imageView.setTag(this.position);
        }

        view.setTag(holder);
        return view;
    }

    @Override
    public long getItemId(int position) {
        return offset + position;
    }

    @Override
    public int getCount() {
        // Full pages show pageSize cells and the last page shows the rest. With offset 24,
        // pageSize 12 and 27 paths, 24 + 12 >= 27, so there are 3 cells; with offset 12 there are
        // 12.
        return (offset + pageSize >= totalCount) ? (totalCount - offset) : pageSize;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    class ViewHolder {
        public ImageView imageView;

        public ViewHolder() {}
    }

    @Override
    public void onClick(View v) {

        if (v != null && v.getTag() != null) {

            int pos = Integer.parseInt(v.getTag().toString());
            Bitmap bitmap = null;
            try {
                // The file is decoded at full size, and decodeFile returns null for a file it
                // cannot decode.
                bitmap = BitmapFactory.decodeFile(imagePaths.get(pos));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BitmapDrawable dr = new BitmapDrawable(this.context.getResources(), bitmap);


            // EditorActivity and PIPActivity each get the sticker on their own static stickerView;
            // any other context falls back to CollageActivity's.
            if (context instanceof EditorActivity){
                EditorActivity.stickerView.addSticker(new DrawableStickerItem(dr));
            } else if(context instanceof PIPActivity) {
                PIPActivity.stickerView.addSticker(new DrawableStickerItem(dr));
            }
            else{
                CollageActivity.stickerView.addSticker(new DrawableStickerItem(dr));
            }
        }
    }
}
