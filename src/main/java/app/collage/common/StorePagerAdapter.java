/*
 * Fragment pager behind the material store's tabs; the page order must match the tab order,
 * because position alone picks the fragment.
 */
package app.collage.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.editor.textstyle.PatternFragment;
import app.editor.textstyle.PipFragment;
import app.editor.textstyle.StickerFragment;

/**
 * Pages of the material store, in the order of its tabs: sticker packs, background patterns and
 * PIP frames.
 */
public class StorePagerAdapter extends FragmentStatePagerAdapter {
    public int tabCount;

    public StorePagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StickerFragment();
            case 1:
                return new PatternFragment();
            case 2:
                return new PipFragment();
            default:
                // Positions beyond 2 give null, so tabCount must stay at 3 or less.
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
