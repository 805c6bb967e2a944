/*
 * Shows picture-in-picture templates in a RecyclerView and borders the selected one. Unlike the
 * index-based adapters, selectedId holds a PIP's id, not its position. It is given by the
 * constructor and compared against getId() on each bind. A PipClickListener on each row stores the
 * tapped PIP's id, redraws and passes the position to the Activity, which must implement
 * PipSelectListener. Items without a thumbnail path show the launcher icon.
 */
package app.collage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PipAdapter extends RecyclerView.Adapter {

    public ArrayList<PIP> pips;
    public PipSelectListener listener;
    /**
     * Stores a PIP id, so the border follows the template even if list positions change.
     */
    public int selectedId=0;

    public Activity activity;

    public PipAdapter(Activity context, ArrayList<PIP> pips,int selectedId) {


        this.pips=pips;
        this.activity = context;
        this.selectedId=selectedId;
        // The cast throws ClassCastException if the Activity does not implement PipSelectListener.
        listener = (PipSelectListener) context;
    }

    public interface PipSelectListener{
         void onPipSelected(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_pip, viewGroup, false);
        PipViewHolder holder = new PipViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        PipViewHolder holder = (PipViewHolder) viewHolder;

        // An id match, not a position match, decides the border; GONE removes it from layout when
        // the row is not selected.
        if (selectedId == pips.get(ii).getId()) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.GONE);
        }
        // This holder is never put back in the pool, so each row keeps its own views instead of
        // having them reused.
        holder.setIsRecyclable(false);
        // without a stored thumbnail the launcher icon is shown
        if(pips.get(ii).getThumb()==null) {

            Glide.with(activity).load(Integer.valueOf(R.mipmap.ic_launcher)).into(holder.image);
        }else{
            // getThumb() is a file path here, and Glide loads it as a string model.
            Glide.with(activity).load(pips.get(ii).getThumb()).into(holder.image);
        }

        holder.mainLayout.setOnClickListener(new PipClickListener(this, ii));
    }


    @Override
    public int getItemCount() {

        return pips.size();
    }


     class PipViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout border;
        public RelativeLayout mainLayout;
        public PipViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            border = (RelativeLayout) view.findViewById(R.id.border);
            mainLayout=(RelativeLayout)view.findViewById(R.id.mainLayout);
        }
    }


}
