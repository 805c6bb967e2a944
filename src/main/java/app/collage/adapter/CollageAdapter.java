/*
 * Feeds a RecyclerView of collage layout thumbnails, marking the chosen one with a color filter
 * instead of a border. selectedId holds a row index as text and starts at "0", so the first layout
 * shows as selected. A CollageClickListener on each row updates selectedId, redraws and notifies
 * the Activity, which must implement CollageSelectListener.
 */
package app.collage.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvaza.collage.editor.beauty.Model_Classes.Collage;
import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CollageAdapter extends RecyclerView.Adapter {

    public ArrayList<Collage> collages;
    public CollageSelectListener listener;
    /**
     * Starts at "0" and is only ever set from an int, so the parseInt in onBindViewHolder always
     * gets a number.
     */
    public String selectedId="0";

    public Activity activity;

    public CollageAdapter(Activity context, ArrayList<Collage> collages) {


        this.collages=collages;
        this.activity = context;
        // Throws ClassCastException at construction if the Activity does not implement
        // CollageSelectListener.
        listener = (CollageSelectListener) context;
    }

    public interface CollageSelectListener{
        void onCollageSelected(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_collage, viewGroup, false);
        CollageViewHolder holder = new CollageViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        CollageViewHolder holder = (CollageViewHolder) viewHolder;

        // Unlike the "" default in other adapters, there is no empty check here; it relies on
        // selectedId always holding digits.
        if (ii == Integer.parseInt(selectedId)) {
            holder.image.setColorFilter(ContextCompat.getColor(activity, R.color.Grid_Selected_Color));
        } else {
            holder.image.setColorFilter(ContextCompat.getColor(activity, R.color.Grid_Normal_Color));
        }

        // getThumb() is turned into an Integer so Glide loads it as a drawable resource id.
        Glide.with(activity).load(Integer.valueOf(collages.get(ii).getThumb())).into(holder.image);
        // Only taps on the border layout select the row.
        holder.border.setOnClickListener(new CollageClickListener(this, ii));
    }


    @Override
    public int getItemCount() {

        return collages.size();
    }


    public class CollageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LinearLayout border;
        public CollageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            border = (LinearLayout) view.findViewById(R.id.border);
        }
    }


}
