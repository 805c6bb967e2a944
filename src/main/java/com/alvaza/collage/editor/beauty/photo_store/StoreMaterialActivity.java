/*
 * Shows a material store screen where a strip of three tabs (Sticker, Background, PIP) and a
 * swipeable pager stay in step. The tabs are added before the StorePagerAdapter is built because
 * the adapter is given the tab count. Swiping moves the selected tab through the page-change
 * listener, and tapping a tab moves the pager through onTabSelected.
 */
package com.alvaza.collage.editor.beauty.photo_store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import app.util.CommonUtils;

import app.collage.common.StorePagerAdapter;

import com.alvaza.collage.editor.beauty.R;

public class StoreMaterialActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_material);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this,toolbar,true,true,"");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView txtTitle = findViewById(R.id.txtToolbarTitle);
        txtTitle.setText("Material");


        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("Sticker"));
        tabLayout.addTab(tabLayout.newTab().setText("Background"));
        tabLayout.addTab(tabLayout.newTab().setText("PIP"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = findViewById(R.id.pager);
        // The adapter receives the tab count as it stands at this point, which is 3 with the tabs
        // added above.
        final StorePagerAdapter pagerAdapter=new StorePagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);

        // Makes the tab indicator follow swipes. The opposite direction, from tab tap to page, is
        // handled by onTabSelected below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pager pages, because the adapter was given the same
        // tab count.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The toolbar's up arrow behaves like the back key. Every other menu item is reported as
        // not handled.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }
        else {
            return false;
        }

    }
}
