/*
 * Handles taps on the PIP editor's footer tabs by position. Tabs 0 to 2 toggle the slide-up panel,
 * each with its own sub-panel chosen through showPanels. The first tap selects the tab and slides
 * the panel up; tapping an already selected tab breaks out of the switch to the shared code at the
 * end, which hides all sub-panels and slides the panel down. Tabs 3 to 6 are one-shot actions that
 * leave their tab unselected: 3 opens the full text layout, 4 launches the image picker, 5 flips
 * the selected image and 6 rotates it. Any other position does nothing.
 */
package app.pip.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import app.collage.util.CollageUtils;
import app.editor.textstyle.TextEditorFragment;
import app.helper.AppHelper;

public class PipTabSelectListener implements SmartTabLayout.OnTabClickListener {
    public final PIPActivity activity;

    public PipTabSelectListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int position) {
        switch (position) {
            case 0:

                // The tab's selected state acts as the toggle flag. A selected tab uses break,
                // which reaches the collapse code after the switch, instead of return.
                if (activity.tabLayout.getTabAt(position).isSelected()) {
                    break;
                }
                activity.tabLayout.getTabAt(position).setSelected(true);
                // Each panel tab shows a different showPanels slot: tab 0 the first,
                // tab 2 the second, tab 1 the third.
                activity.showPanels(CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden);
                activity.pipPanel.startAnimation(activity.slideUpAnimation);
                activity.pipPanel.setVisibility(View.VISIBLE);

                // return skips the collapse code after the switch; only the break paths reach it.
                return;
            case 1:

                if (activity.tabLayout.getTabAt(position).isSelected()) {
                    break;
                }
                activity.tabLayout.getTabAt(position).setSelected(true);
                activity.showPanels(CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden);
                activity.pipPanel.startAnimation(activity.slideUpAnimation);
                activity.pipPanel.setVisibility(View.VISIBLE);

                return;
            case 2:

                if (activity.tabLayout.getTabAt(position).isSelected()) {
                    break;
                }
                activity.tabLayout.getTabAt(position).setSelected(true);
                activity.showPanels(CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden);
                activity.pipPanel.startAnimation(activity.slideUpAnimation);
                activity.pipPanel.setVisibility(View.VISIBLE);

                return;
            case 3:

                // The Text tab never stays selected, so each tap hides the panel and reopens the
                // full text layout.
                activity.tabLayout.getTabAt(position).setSelected(false);
                activity.pipPanel.startAnimation(activity.slideDownAnimation);
                activity.pipPanel.setVisibility(View.GONE);
                activity.textFullLayout.setVisibility(View.VISIBLE);

                // When StickerView.textAdded is false, the edit field is reset through
                // applyTextStyle and currentTextSticker is cleared, so no existing sticker stays
                // linked to the field.
                if (!StickerView.textAdded) {

                    TextEditorFragment.applyTextStyle(activity.textEditText, activity.activity);
                    activity.currentTextSticker = null;

                }

                return;

            case 4:

                activity.tabLayout.getTabAt(position).setSelected(false);
                // The panel is animated down only while it is visible, so an already hidden panel
                // does not play a slide-out.
                if (activity.pipPanel.getVisibility() == View.VISIBLE) {
                    activity.pipPanel.startAnimation(activity.slideDownAnimation);
                    activity.pipPanel.setVisibility(View.GONE);
                }
                PIPActivity.launchImagePicker(activity);

                return;
            case 5:

                activity.tabLayout.getTabAt(position).setSelected(false);
                if (activity.pipPanel.getVisibility() == View.VISIBLE) {
                    activity.pipPanel.startAnimation(activity.slideDownAnimation);
                    activity.pipPanel.setVisibility(View.GONE);
                }
                activity.flipSelectedImage();

                return;
            case 6:

                activity.tabLayout.getTabAt(position).setSelected(false);
                if (activity.pipPanel.getVisibility() == View.VISIBLE) {
                    activity.pipPanel.startAnimation(activity.slideDownAnimation);
                    activity.pipPanel.setVisibility(View.GONE);
                }

                // The selected image's filter, looked up through filterIndices[selectedIndex], is
                // loaded into the shared filterProcessor before the rotation, so the image shown
                // afterwards keeps that filter.
                activity.filterProcessor.setFilter(AppHelper.getFilter(activity.activity, activity.filterIndices[activity.selectedIndex]));

                Bitmap bitmap, rotateBitmap;
                Matrix matrix;

                bitmap = activity.bitmaps.get(activity.selectedIndex);
                matrix = new Matrix();

                // Positive degrees rotate clockwise on screen, and createBitmap with this matrix
                // returns a new bitmap with width and height swapped; for example, 800 by 600
                // becomes 600 by 800.
                matrix.postRotate(90);
                rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // Putting the rotated bitmap back at selectedIndex means the next rotation starts
                // from it, so four taps bring the image back to its first orientation.
                activity.bitmaps.remove(activity.selectedIndex);
                activity.bitmaps.add(activity.selectedIndex, rotateBitmap);

                // The list keeps the rotated bitmap; the image view gets filterProcessor's filtered
                // result for it.
                activity.imageViews[activity.selectedIndex].setImageBitmap(activity.filterProcessor.getBitmapWithFilterApplied(activity.bitmaps.get(activity.selectedIndex)));

                return;
            default:
                // Unknown positions return here, so the collapse code is skipped as well.
                return;
        }

        // An already selected panel tab was tapped again: collapse the panel
        activity.showPanels(CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden);
        activity.pipPanel.startAnimation(activity.slideDownAnimation);
        activity.pipPanel.setVisibility(View.GONE);
        // Clearing the selected state last means the next tap on this tab opens the panel again.
        activity.tabLayout.getTabAt(position).setSelected(false);
    }
}
