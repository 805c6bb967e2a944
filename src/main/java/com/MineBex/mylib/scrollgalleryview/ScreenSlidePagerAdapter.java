package com.MineBex.mylib.scrollgalleryview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ScrollGalleryView: one ImageFragment per item of the shared list.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    public List<MediaInfo> mediaList;
    public boolean zoom;

    public ScreenSlidePagerAdapter(FragmentManager fm, List<MediaInfo> mediaList, boolean zoom) {
        super(fm);
        this.mediaList = mediaList;
        this.zoom = zoom;
    }

    @Override
    public Fragment getItem(int position) {
        ImageFragment fragment = new ImageFragment();
        fragment.mediaInfo = mediaList.get(position);
        fragment.zoom = zoom;
        return fragment;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
