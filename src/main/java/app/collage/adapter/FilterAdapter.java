/*
 * Lists image filters with a preview and a name in a RecyclerView and frames the chosen one.
 * selectedId starts at "0", so the first filter is framed at first. Tapping a preview runs
 * FilterClickListener, which updates selectedId, redraws and calls onFilterSelected on the
 * Context, which must implement FilterSelectListener.
 */
package app.collage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.Model_Classes.Filter;
import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter {

    public ArrayList<Filter> filters;


    public Context context;

    public FilterSelectListener listener;
    /**
     * Holds a row index as text; the "0" default keeps parseInt working before any tap.
     */
    public String selectedId = "0";

    public FilterAdapter(Context context, ArrayList<Filter> filters) {


        this.filters = filters;
        this.context = context;
        // A Context that does not implement FilterSelectListener makes this cast throw at
        // construction.
        listener = (FilterSelectListener) context;
    }

    public interface FilterSelectListener {
        void onFilterSelected(int position, boolean selected);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.adapter_filter, viewGroup, false);
        FilterViewHolder holder = new FilterViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;

        // The preview is set straight from a drawable id, with no Glide, so it loads on the main
        // thread during bind.
        holder.image.setImageResource(filters.get(ii).getImgFilterID());

        holder.name.setText(filters.get(ii).getFilterName());

        // There is no empty check, so selectedId must always hold digits.
        if (ii == Integer.parseInt(selectedId)) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.INVISIBLE);
        }

        // The listener is on the image only; taps on the name text do not select.
        holder.image.setOnClickListener(new FilterClickListener(this, ii));
    }


    @Override
    public int getItemCount() {

        return filters.size();
    }


    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public RelativeLayout border;

        public FilterViewHolder(View view) {
            super(view);
            border = (RelativeLayout) view.findViewById(R.id.border);
            image = (ImageView) view.findViewById(R.id.imgFilter);
            name = (TextView) view.findViewById(R.id.txtName);
        }
    }


}
