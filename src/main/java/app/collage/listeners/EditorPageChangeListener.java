/*
 * Reacts to page changes in the text editor pager. The edit field accepts typing only on page 1
 * and is locked on every other page. Page 0 also clears the footer Text tab and hides the text
 * panel, and page 5 calls updateTextSticker.
 */
package app.collage.listeners;

import android.support.v4.view.ViewPager;

import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import app.editor.textstyle.TextEditorFragment;

public class EditorPageChangeListener implements ViewPager.OnPageChangeListener {
    private final CollageActivity activity;
    public EditorPageChangeListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages follow the text tabs: 0 cancel, 1 edit, 5 done.
        if (position == 1) {

            // Unlocking and locking both go through the activity's input method manager, so the
            // soft keyboard follows the selected page.
            TextEditorFragment.unlockEditText(activity.inputMethodManager, activity.textEditText);

        } else {
            TextEditorFragment.lockEditText(activity.inputMethodManager, activity.textEditText);
        }
        if (position == 0) {
            // Tab 4 is the footer Text tab, so leaving through page 0 also deselects it.
            activity.footerTabLayout.getTabAt(4).setSelected(false);
            activity.hideTextPanel();
        }
        if (position == 5) {
            activity.updateTextSticker();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
