/*
 * Runs once, after the fragment's grid has been laid out. It divides the grid's width evenly among
 * its columns, attaches an ImageGridAdapter for the fragment's page, then unregisters itself.
 */
package app.collage.gridpager;

import android.view.ViewTreeObserver;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageGridFragment fragment;

    public GridLayoutListener(ImageGridFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        final int numColumns = fragment.gridView.getNumColumns();
        // For example, a 720-pixel-wide grid with 3 columns gets 240-pixel columns; integer
        // division drops any remainder.
        final int columnWidth = (fragment.gridView.getWidth() / numColumns);
        fragment.gridView.setColumnWidth(columnWidth);

        fragment.gridView.setAdapter(new ImageGridAdapter(fragment.getActivity(), fragment.imagePaths, fragment.firstImageIndex, fragment.itemsPerPage));
        fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
