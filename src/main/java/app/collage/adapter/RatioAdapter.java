/*
 * Lists aspect-ratio choices, each with a title and an image resource, tinting the selected row's
 * image and text with CollageUtils.selectedColor and all others with CollageUtils.normalColor. The
 * selection is a string index starting at "0", so the first ratio is highlighted before any
 * choice. setSelectedPosition only stores the index; rows change colour once the adapter is
 * notified and rebinds them.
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
import android.widget.TextView;

import app.collage.util.CollageUtils;

import com.bumptech.glide.Glide;
import com.alvaza.collage.editor.beauty.Model_Classes.Ratio;
import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class RatioAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<Ratio> ratios;
    /**
     * Must be empty (no selection) or parse as an integer, because onBindViewHolder calls
     * Integer.parseInt on it.
     */
    public String selectedPosition = "0";

    // Provide a suitable constructor (depends on the kind of dataset)
    public RatioAdapter(final Activity activity, ArrayList<Ratio> ratios) {
        this.ratios = ratios;
        this.activity = activity;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class RatioViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public TextView ratioText;

        public RatioViewHolder(View v) {
            super(v);

            ratioText = (TextView) v.findViewById(R.id.textRatio);
            LinearLayout border = v.findViewById(R.id.border);
            image = v.findViewById(R.id.imageView);
        }
    }

    /**
     * A negative or out-of-range position is stored as-is and simply matches no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = String.valueOf(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.adapter_ratio, parent, false);
        RatioViewHolder vh = new RatioViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;

        // After setSelectedPosition(2), position 2 gets selectedColor on both image and text and
        // every other row gets normalColor; setting both branches resets recycled rows.
        if (!selectedPosition.equals("") && position == Integer.parseInt(selectedPosition)) {
            // ContextCompat.getColor turns the colour resource id into a colour int, applied to
            // the image as a colour filter.
            ratioViewHolder.image.setColorFilter(ContextCompat.getColor(activity,  CollageUtils.selectedColor));
            ratioViewHolder.ratioText.setTextColor(ContextCompat.getColor(activity,  CollageUtils.selectedColor));
        } else {
            ratioViewHolder.image.setColorFilter(ContextCompat.getColor(activity,  CollageUtils.normalColor));
            ratioViewHolder.ratioText.setTextColor(ContextCompat.getColor(activity, CollageUtils.normalColor));
        }

        ratioViewHolder.ratioText.setText(ratios.get(position).getTitle());

        // The image value is boxed to Integer so Glide loads it as a resource id rather than as a
        // string path.
        Glide.with(activity).load(Integer.valueOf(ratios.get(position).getImage())).into(ratioViewHolder.image);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return ratios.size();
    }
}
