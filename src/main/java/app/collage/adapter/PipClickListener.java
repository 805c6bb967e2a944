/*
 * Handles a tap on a PIP row: it saves that item's id as the selection, redraws so the border
 * moves, and reports the row's position to the Activity.
 */
package app.collage.adapter;

import android.view.View;

public class PipClickListener implements View.OnClickListener {
    public final PipAdapter adapter;
    public final int position;

    public PipClickListener(PipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedId = adapter.pips.get(position).getId();
        adapter.notifyDataSetChanged();
        adapter.listener.onPipSelected(position);
    }
}
