package app.collage.editor.listeners;

import android.support.v4.view.ViewPager;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.editor.textstyle.TextEditorFragment;

/**
 * Only the selection callback acts; scroll and state callbacks are ignored.
 */
public class EditorPageChangeListener implements ViewPager.OnPageChangeListener {
  public final EditorActivity activity;

  public EditorPageChangeListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageScrollStateChanged(int state) {}

  @Override
  public void onPageSelected(int position) {
    // Only page 1 unlocks the text field; every other page locks it, including 0 and 5 before
    // their extra steps.
    if (position == 1) {
      TextEditorFragment.unlockEditText(activity.inputMethodManager, activity.addTextEditText);
    } else {
      TextEditorFragment.lockEditText(activity.inputMethodManager, activity.addTextEditText);
    }
    if (position == 0) {
      activity.bottomTabLayout.getTabAt(8).setSelected(false);
      activity.hideTextPanel();
    }
    // This check is separate from the one for 0, so the sticker is applied after locking.
    if (position == 5) {
      activity.applyTextSticker();
    }
  }
}
