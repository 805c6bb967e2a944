package com.MineBex.mylib.scrollgalleryview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-size pictures in a swipeable pager (HackyViewPager) above a strip of thumbnails. Tapping
 * a thumbnail shows its picture; swiping highlights and scrolls to the current thumbnail.
 * Set up with setThumbnailSize, setZoom, setFragmentManager, then addMedia.
 */
public class ScrollGalleryView extends LinearLayout {
    public List<MediaInfo> mediaList = new ArrayList<>();
    public ScreenSlidePagerAdapter pagerAdapter;
    public HackyViewPager viewPager;
    public HorizontalScrollView thumbnailScrollView;
    public LinearLayout thumbnailsContainer;
    /** Thumbnail edge in dp. */
    public int thumbnailSize = 100;
    public boolean zoomEnabled;

    public ScrollGalleryView(Context context) {
        super(context);
        init(context);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(VERTICAL);
        viewPager = new HackyViewPager(context);
        // Fragment pages need a container id.
        viewPager.setId(ViewCompat.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        thumbnailScrollView = new HorizontalScrollView(context);
        thumbnailScrollView.setHorizontalScrollBarEnabled(false);
        thumbnailsContainer = new LinearLayout(context);
        thumbnailsContainer.setOrientation(HORIZONTAL);
        thumbnailScrollView.addView(thumbnailsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(thumbnailScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectThumbnail(position);
            }
        });
    }

    public ScrollGalleryView setThumbnailSize(int size) {
        thumbnailSize = size;
        return this;
    }

    public ScrollGalleryView setZoom(boolean zoom) {
        zoomEnabled = zoom;
        return this;
    }

    /**
     * Starts a new, empty pager over the fragment manager; items added before are dropped.
     */
    public ScrollGalleryView setFragmentManager(FragmentManager fm) {
        mediaList = new ArrayList<>();
        thumbnailsContainer.removeAllViews();
        pagerAdapter = new ScreenSlidePagerAdapter(fm, mediaList, zoomEnabled);
        viewPager.setAdapter(pagerAdapter);
        return this;
    }

    public ScrollGalleryView addMedia(List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            addMedia(info);
        }
        return this;
    }

    public ScrollGalleryView addMedia(MediaInfo info) {
        final int index = mediaList.size();
        mediaList.add(info);
        int px = (int) (thumbnailSize * getResources().getDisplayMetrics().density);
        final ImageView thumbnail = new ImageView(getContext());
        LayoutParams params = new LayoutParams(px, px);
        params.setMargins(4, 4, 4, 4);
        thumbnail.setLayoutParams(params);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index, true);
            }
        });
        thumbnailsContainer.addView(thumbnail);
        info.mediaLoader.loadThumbnail(getContext(), thumbnail, new ResultCallback.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
        pagerAdapter.notifyDataSetChanged();
        selectThumbnail(viewPager.getCurrentItem());
        return this;
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        selectThumbnail(position);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Dims every thumbnail but the current one and scrolls the strip to centre it.
     */
    public void selectThumbnail(int position) {
        for (int i = 0; i < thumbnailsContainer.getChildCount(); i++) {
            thumbnailsContainer.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
        final View current = thumbnailsContainer.getChildAt(position);
        if (current != null) {
            thumbnailScrollView.post(new Runnable() {
                @Override
                public void run() {
                    thumbnailScrollView.smoothScrollTo(current.getLeft() - (thumbnailScrollView.getWidth() - current.getWidth()) / 2, 0);
                }
            });
        }
    }
}
