/*
 * Feeds a RecyclerView of background thumbnails and tracks which one is chosen. Each bind loads
 * the item's image resource with Glide and shows the border only on the row whose index matches
 * selectedId. It also attaches a BackgroundClickListener for that index. That listener writes
 * selectedId, redraws every row and reports the index to the hosting Activity.
 */
package app.collage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter {

    public ArrayList<Background> backgrounds;
    public BackgroundSelectListener listener;
    /**
     * Empty means nothing is selected; otherwise it holds a row index as decimal text, such as
     * "3", which is parsed back on each bind.
     */
    public String selectedId = "";

    public Activity activity;

    public BackgroundAdapter(Activity context, ArrayList<Background> backgrounds) {


        this.backgrounds = backgrounds;
        this.activity = context;
        // The Activity must implement BackgroundSelectListener, or this cast throws
        // ClassCastException when the adapter is built.
        listener = (BackgroundSelectListener) context;
    }

    public interface BackgroundSelectListener {
        void onBackgroundSelected(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_background, viewGroup, false);
        BackgroundViewHolder holder = new BackgroundViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;

        // the first two backgrounds are always treated as downloaded
        if (ii <= 1)
            backgrounds.get(ii).setDownload(true);

        // The empty check comes first, so parseInt never sees "", which would throw
        // NumberFormatException.
        if (selectedId.equals("") || ii != Integer.parseInt(selectedId)) {
            holder.border.setVisibility(View.INVISIBLE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }
        // getImage() goes through Integer.valueOf, so Glide loads it as a resource id rather than
        // as a path.
        Glide.with(activity).load(Integer.valueOf(backgrounds.get(ii).getImage())).into(holder.image);

        // Each bind makes a new listener that holds this row's index, so a reused holder reports
        // its current position.
        holder.mainLayout.setOnClickListener(new BackgroundClickListener(this, ii));
    }


    @Override
    public int getItemCount() {

        return backgrounds.size();
    }


    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout border;
        public RelativeLayout mainLayout;
        public BackgroundViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgBackground);
            border = (RelativeLayout) view.findViewById(R.id.border);
            mainLayout=(RelativeLayout)view.findViewById(R.id.rlMain);
        }
    }


}
