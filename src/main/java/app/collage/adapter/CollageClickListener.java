/*
 * Handles a tap on one collage row: it saves the index as the selection, redraws so only that
 * thumbnail gets the selected tint, then notifies the Activity.
 */
package app.collage.adapter;

import android.view.View;

public class CollageClickListener implements View.OnClickListener {
    public final CollageAdapter adapter;
    public final int position;

    public CollageClickListener(CollageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedId = String.valueOf(position);
        adapter.notifyDataSetChanged();
        adapter.listener.onCollageSelected(position);
    }
}
