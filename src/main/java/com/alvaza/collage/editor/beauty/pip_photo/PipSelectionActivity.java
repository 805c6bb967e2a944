/*
 * Shows PIP entries from PipDatabase in a staggered grid of two columns, with toolbar up
 * navigation. The database is opened, read once into pips and closed inside onCreate, and from
 * then on the adapter works only from the returned list. A scroll listener watches the grid's
 * scroll state and offset.
 */
package com.alvaza.collage.editor.beauty.pip_photo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import app.collage.adapter.PipImageAdapter;
import app.util.CommonUtils;

import app.collage.common.PipDatabase;
import app.collage.common.SpacingItemDecoration;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class PipSelectionActivity extends AppCompatActivity {

    /**
     * Read and cleared only when the grid's scroll state becomes idle.
     */
    public boolean scrollPending;

    public RecyclerView pipList;
    public StaggeredGridLayoutManager layoutManager;
    public PipImageAdapter pipAdapter;
    public ArrayList<PIP> pips = new ArrayList<>();
    public Activity activity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_selection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);

        TextView txtTitle = toolbar.findViewById(R.id.txtToolbarTitle);
        txtTitle.setText("PIP Library");

        pipList = findViewById(R.id.rvPIP);
        // Lays items out in two vertical columns. A staggered layout lets items of different
        // heights pack without lining up in rows.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        pipList.addItemDecoration(new SpacingItemDecoration(10));
        pipList.setLayoutManager(layoutManager);

        PipDatabase pipDatabase = new PipDatabase(activity);
        pips.clear();
        // pips is reassigned to the list loadPips returns. The list cleared above is dropped, and
        // the adapter is bound to the returned one.
        pips = pipDatabase.loadPips();
        pipAdapter = new PipImageAdapter(activity, pips);
        pipList.setAdapter(pipAdapter);
        // Closed only after loadPips has returned and the adapter has been given its list.
        pipDatabase.close();

        pipList.addOnScrollListener(new PipScrollListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    class PipScrollListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the change to idle matters here; the dragging and settling states leave the
            // flag as it is.
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            recyclerView.computeVerticalScrollOffset();

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow runs onBackPressed, and the call then still falls through to super, whose
        // return value decides whether the item counts as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
