/*
 * Handles a tap on one filter preview: it saves the index, redraws all rows to move the border,
 * then reports the index with selected set to true.
 */
package app.collage.adapter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedId = String.valueOf(position);
        adapter.notifyDataSetChanged();
        adapter.listener.onFilterSelected(position, true);
    }
}
