/*
 * Pairs the shared more-apps list with adjustGridHeight. That helper sets a GridView's height to
 * its number of rows times the first item's measured height.
 */
package app.marketing.lib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evvivo.lib.models.Application;

import java.util.List;

/**
 * The more-apps list loaded by the home screen (null until it arrives), and a helper that makes
 * a grid tall enough to show all its rows without scrolling.
 */
public class AppData {
    public static List<Application> apps = null;

    public static void adjustGridHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Before layout, getNumColumns can report AUTO_FIT (-1), which is treated here as one
        // column.
        int columns = gridView.getNumColumns() > 0 ? gridView.getNumColumns() : 1;
        // Ceiling division: 7 items in 3 columns give 3 rows.
        int rows = (adapter.getCount() + columns - 1) / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = item.getMeasuredHeight() + gridView.getVerticalSpacing();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // With 3 rows, a 200 px item, 10 px spacing and 8 px top and bottom padding, the height is
        // 3 × 210 + 16 = 646.
        params.height = rows * rowHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
        gridView.requestLayout();
    }
}
