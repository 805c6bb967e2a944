/*
 * Shows a RecyclerView of color swatches and draws a border around the selected one. Each swatch
 * is one image tinted with the row's color int. Rows get no click listener here, so the selection
 * changes only through setSelectedPosition or by writing selectedId directly.
 */
package app.collage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter {

    public ArrayList<Integer> colors;

    /**
     * Empty means no swatch is selected; otherwise it is a row index as text.
     */
    public String selectedId = "";


    public Activity activity;

    public ColorAdapter(Activity context, ArrayList<Integer> colorList) {

        LayoutInflater.from(context);
        this.activity = context;
        this.colors=colorList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_color, viewGroup, false);
        ColorViewHolder holder = new ColorViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;

        // Checking for "" first keeps parseInt from throwing; the border uses GONE, so it takes no
        // layout space when hidden.
        if (selectedId.equals("") || ii != Integer.parseInt(selectedId)) {
            holder.border.setVisibility(View.GONE);
        } else {
            holder.border.setVisibility(View.VISIBLE);
        }

        // The stored int is applied as an ARGB tint, so one image shows any color in the list.
        holder.colorView.setColorFilter(colors.get(ii));

    }

    /**
     * Stores the index as text and redraws every row so the old border disappears; for example, 4
     * becomes "4".
     */
    public void setSelectedPosition(int ii) {
        selectedId = String.valueOf(ii);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return colors.size();
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public RelativeLayout border;

        public ColorViewHolder(View view) {
            super(view);
            colorView = (ImageView) view.findViewById(R.id.colorLayout);
            border = (RelativeLayout) view.findViewById(R.id.border);

        }
    }


}
