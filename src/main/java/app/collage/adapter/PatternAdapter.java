/*
 * Shows a horizontal-style list of pattern images, loading each string in patterns through Glide,
 * and draws a border around the one selected row. The selection is kept as a string index in
 * selectedPosition, where an empty string means nothing is selected. Callers change that field and
 * must notify the adapter so rows are rebound and their borders redrawn.
 */
package app.collage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<String> patterns;
    /**
     * Empty means no selection; any other value must be a decimal index, because onBindViewHolder
     * passes it to Integer.parseInt and a non-numeric value would throw NumberFormatException.
     */
    public String selectedPosition = "";

    // Provide a suitable constructor (depends on the kind of dataset)
    public PatternAdapter(final Activity activity, ArrayList<String> patterns) {
        this.patterns = patterns;
        this.activity = activity;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class PatternViewHolder extends RecyclerView.ViewHolder {


        public ImageView image;
        public RelativeLayout border;

        public PatternViewHolder(View v) {
            super(v);

            // Both views come from the inflated adapter_sub_pattern row, so that layout must
            // contain the ids imageView and border.
            image = v.findViewById(R.id.imageView);
            border = v.findViewById(R.id.border);
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.adapter_sub_pattern, parent, false);
        PatternViewHolder vh = new PatternViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PatternViewHolder instances.
        PatternViewHolder patternViewHolder = (PatternViewHolder) holder;

        // The empty check short-circuits before parseInt. With selectedPosition "3", only position
        // 3 shows its border; every other row is set INVISIBLE, which also clears the border on
        // recycled rows.
        if (!selectedPosition.equals("") && position == Integer.parseInt(selectedPosition)) {
            patternViewHolder.border.setVisibility(View.VISIBLE);
        } else {
            patternViewHolder.border.setVisibility(View.INVISIBLE);
        }


        // Each string is handed to Glide as the load source; position is always below
        // patterns.size() because getItemCount reports that size.
        Glide.with(activity).load(patterns.get(position)).into(patternViewHolder.image);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return patterns.size();
    }
}
