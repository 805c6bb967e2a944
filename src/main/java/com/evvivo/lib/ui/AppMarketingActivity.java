/*
 * Screen that shows the shared AppData.apps list in a grid under a toolbar titled "More Apps",
 * with the up arrow acting as back. MainActivity.moreAppClick opens it only when that list has at
 * least one entry.
 */
package com.evvivo.lib.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.ids.MipmapRes;
import app.ids.IdRes;
import app.marketing.lib.LayoutRes;
import app.marketing.lib.adapters.AppGridAdapter;
import app.marketing.lib.utils.AppData;

public class AppMarketingActivity extends AppCompatActivity {

    public GridView appGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_appads);
        // The helper's title is left empty; the visible title is set on the custom toolbar text
        // view below.
        ActionBar actionBar = CommonUtils.setupToolbar(this, (Toolbar) findViewById(IdRes.toolbar), true, true, "");
        actionBar.setHomeAsUpIndicator(MipmapRes.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView) findViewById(IdRes.txtToolbarTitle);
        textView.setText("More Apps");
        appGrid = (GridView) findViewById(IdRes.moreAppGrid);
        // The adapter gets the shared static list as it stands when the screen is created.
        appGrid.setAdapter(new AppGridAdapter(this, AppData.apps));
        AppData.adjustGridHeight(appGrid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through the normal back handling and reports the item as consumed.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Returning false lets other handlers process the item.
                return false;

        }
    }
}
