/*
 * Reacts to page changes in the PIP text-editing pager. Page 1 unlocks the text field through
 * TextEditorFragment, and every other page locks it. Page 0 also deselects tab 3 and hides the
 * text panel, and page 5 applies the edited text as a sticker. Scroll callbacks do nothing.
 */
package app.pip.listeners;

import android.support.v4.view.ViewPager;

import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import app.editor.textstyle.TextEditorFragment;

public class PipPageChangeListener implements ViewPager.OnPageChangeListener {
    public final PIPActivity activity;

    public PipPageChangeListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {

        // The lock runs on every page change except page 1, so leaving that page always closes
        // editing on the field.
        if (position == 1) {
            TextEditorFragment.unlockEditText(activity.inputMethodManager, activity.textEditText);
        } else {
            TextEditorFragment.lockEditText(activity.inputMethodManager, activity.textEditText);
        }

        if (position == 0) {
            activity.tabLayout.getTabAt(3).setSelected(false);
            activity.hideTextPanel();
        } else if (position == 5) {
            activity.applyTextSticker();
        }
    }
}
