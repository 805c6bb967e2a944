/*
 * Shows one page of the image grid. onCreate reads the full path list and a first index from its
 * arguments and sizes the page from the num_rows and num_cols resources. onActivityCreated then
 * finds the GridView and registers a GridLayoutListener, which attaches the adapter once the grid
 * has a width.
 */
package app.collage.gridpager;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class ImageGridFragment extends Fragment {
    public GridView gridView;
    public int firstImageIndex = 0;
    public int itemsPerPage = -1;
    public ArrayList<String> imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("num");
        }
        if (args != null) {
            this.imagePaths = (ArrayList<String>) args.getSerializable("topicList");
            firstImageIndex = Integer.valueOf(args.getInt("firstImage"));
        }

        int numRows = (getResources().getInteger(R.integer.num_rows));
        int numCols = (getResources().getInteger(R.integer.num_cols));
        itemsPerPage = (numRows * numCols);
        // Rounds the first index down to a page boundary: with 12 images per page, 25 becomes 24.
        firstImageIndex = ((firstImageIndex / itemsPerPage) * itemsPerPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gridview, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView = (GridView) getView().findViewById(R.id.gridView);
        final ViewTreeObserver observer = gridView.getViewTreeObserver();
        // The adapter is not set here because the column width depends on the grid's measured
        // width, which is only known after layout.
        observer.addOnGlobalLayoutListener(new GridLayoutListener(this));
    }
}
