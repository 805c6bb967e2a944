/*
 * Handles a tap on one background row: it stores the row's index as the adapter's selection,
 * redraws all rows so the old border hides, then tells the Activity.
 */
package app.collage.adapter;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedId = String.valueOf(position);
        adapter.notifyDataSetChanged();
        adapter.listener.onBackgroundSelected(position);
    }
}
