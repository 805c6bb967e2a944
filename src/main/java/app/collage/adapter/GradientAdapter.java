package app.collage.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GradientAdapter extends RecyclerView.Adapter {

    public ArrayList<String> paths;

    /**
     * Empty means none is selected; otherwise it is a row index as text.
     */
    public String selectedId = "";


    public Activity activity;

    public GradientAdapter(Activity context, ArrayList<String> pathList) {

        this.activity = context;
        this.paths=pathList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_gradient, viewGroup, false);
        GradientViewHolder holder = new GradientViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        GradientViewHolder holder = (GradientViewHolder) viewHolder;

        // Checking for "" before parsing keeps an empty selection from throwing
        // NumberFormatException.
        if (selectedId.equals("") || ii != Integer.parseInt(selectedId)) {
            holder.border.setVisibility(View.INVISIBLE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }

        String path = "file:///android_asset/gradient/" + paths.get(ii);
        Glide.with(activity).load(Uri.parse(path)).into(holder.image);

    }


    @Override
    public int getItemCount() {

        return paths.size();
    }


    public class GradientViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout border;

        public GradientViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            border = (RelativeLayout) view.findViewById(R.id.border);

        }
    }


}
