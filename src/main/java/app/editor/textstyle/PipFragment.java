/*
 * Shows the saved PIP items in a two-column vertical staggered grid. onCreateView loads the items
 * from a PipDatabase that it opens and closes within the same call. It hands them to a
 * PipImageAdapter and adds a scroll listener that resets the scrolling flag once the list comes to
 * rest.
 */
package app.editor.textstyle;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.collage.adapter.PipImageAdapter;
import app.collage.common.PipDatabase;
import app.collage.common.SpacingItemDecoration;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class PipFragment extends Fragment {

    public RecyclerView pipList;
    public StaggeredGridLayoutManager pipLayoutManager;
    public PipImageAdapter pipAdapter;
    public ArrayList<PIP> pipItems = new ArrayList<>();
    /**
     * Cleared by PipScrollListener when the list stops scrolling.
     */
    public boolean scrolling;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_fragment_pip_download, container, false);
        pipList = (RecyclerView) v.findViewById(R.id.rvPIP);
        pipLayoutManager = new StaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL);
        pipList.addItemDecoration(new SpacingItemDecoration(10));
        pipList.setLayoutManager(pipLayoutManager);

        PipDatabase db = new PipDatabase(getActivity());
        pipItems.clear();
        // pipItems now holds the list returned by loadPips, and the adapter is given that same
        // list.
        pipItems = db.loadPips();
        pipAdapter = new PipImageAdapter(getActivity(), pipItems);
        pipList.setAdapter(pipAdapter);
        // The database is closed only after the items are loaded and the adapter is set.
        db.close();

        pipList.addOnScrollListener(new PipFragment.PipScrollListener());
        return v;

    }


    class PipScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // SCROLL_STATE_IDLE is the state reported once the list stops moving.
            if (scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            recyclerView.computeVerticalScrollOffset();
        }
    }
}
