/*
 * Handles taps on the six footer tabs by toggling each tab's selected state and the editor panels
 * that belong to it. setLayerVisibilityOf takes six layer flags, and each case shows at most one:
 * slot 1 for Grid, 2 for Adjust, 5 for BG and 6 for Ratio, with the rest hidden. Tabs 0, 1, 2 and
 * 5 open their panel when unselected and collapse everything when selected. Tab 3 toggles the
 * sticker layout. Tab 4 is never left selected and opens the text panel instead.
 */
package app.collage.listeners;

import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.editor.textstyle.TextEditorFragment;

import static app.collage.util.CollageUtils.LAYER_HIDDEN;
import static app.collage.util.CollageUtils.LAYER_SHOWN;

public class TabSelectedListener implements SmartTabLayout.OnTabClickListener {

    private final CollageActivity activity;

    public TabSelectedListener(CollageActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onTabClicked(int position) {
        // Positions outside 0 to 5 match no case and do nothing.
        switch (position) {
            case 0:
                // The tab's own selected flag is the toggle state: a first tap selects it and
                // opens the panel, and a second tap deselects it and closes everything.
                if (!activity.footerTabLayout.getTabAt(position).isSelected()) {
                    activity.footerTabLayout.getTabAt(position).setSelected(true);
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_SHOWN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    // The control layer slides up before it becomes visible, and the sticker
                    // layout is hidden so only one bottom panel shows at a time.
                    activity.controlLayer.startAnimation(activity.slideUpAnimation);
                    activity.controlLayer.setVisibility(View.VISIBLE);
                    activity.stickerLayout.setVisibility(View.GONE);
                } else {
                    // Closing resets all six layer flags and removes the control layer without a
                    // slide-down animation.
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.controlLayer.setVisibility(View.GONE);
                    activity.footerTabLayout.getTabAt(position).setSelected(false);
                }
                break;
            case 1:
                if (!activity.footerTabLayout.getTabAt(position).isSelected()) {
                    activity.footerTabLayout.getTabAt(position).setSelected(true);
                    // Same pattern as Grid, but the second layer flag is the one shown.
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_SHOWN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.controlLayer.startAnimation(activity.slideUpAnimation);
                    activity.controlLayer.setVisibility(View.VISIBLE);
                    activity.stickerLayout.setVisibility(View.GONE);
                } else {
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);

                    activity.controlLayer.setVisibility(View.GONE);
                    activity.footerTabLayout.getTabAt(position).setSelected(false);
                }
                break;
            case 2:
                if (!activity.footerTabLayout.getTabAt(position).isSelected()) {
                    activity.footerTabLayout.getTabAt(position).setSelected(true);
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_SHOWN, LAYER_HIDDEN);
                    // BG uses the separate backgrounds layout, so the shared control layer slides
                    // down and is hidden while backgroundsLayout slides up.
                    activity.controlLayer.startAnimation(activity.slideDownAnimation);
                    activity.controlLayer.setVisibility(View.GONE);
                    activity.backgroundsLayout.startAnimation(activity.slideUpAnimation);
                    activity.backgroundsLayout.setVisibility(View.VISIBLE);
                    activity.stickerLayout.setVisibility(View.GONE);
                } else {
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.controlLayer.setVisibility(View.GONE);
                    activity.footerTabLayout.getTabAt(position).setSelected(false);
                }
                break;
            case 3:
                // Sticker checks the selected flag the other way round: if selected, it hides the
                // sticker layout and deselects; otherwise it selects the tab and slides the
                // sticker layout up.
                if (activity.footerTabLayout.getTabAt(position).isSelected()) {
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.stickerLayout.setVisibility(View.GONE);
                    activity.footerTabLayout.getTabAt(position).setSelected(false);
                } else {
                    activity.footerTabLayout.getTabAt(position).setSelected(true);
                    // All six flags are cleared because the sticker panel is stickerLayout itself
                    // rather than one of the six layers.
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.stickerLayout.startAnimation(activity.slideUpAnimation);
                    activity.stickerLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // Text is deselected on every tap, so each tap closes the other panels and shows
                // the text panel again.
                activity.footerTabLayout.getTabAt(position).setSelected(false);
                CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                     LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                activity.controlLayer.setVisibility(View.GONE);
                activity.stickerLayout.setVisibility(View.GONE);
                activity.textPanelLayout.setVisibility(View.VISIBLE);
                // When StickerView.textAdded is false, the edit field gets its default style from
                // TextEditorFragment and currentTextSticker is cleared, so the panel starts with
                // no sticker as its target.
                if (!StickerView.textAdded) {
                    TextEditorFragment.applyTextStyle(activity.textEditText, activity.activity);
                    activity.currentTextSticker = null;
                }
                break;
            case 5:
                if (!activity.footerTabLayout.getTabAt(position).isSelected()) {
                    activity.footerTabLayout.getTabAt(position).setSelected(true);
                    // Ratio shows the sixth layer flag in the control layer and otherwise follows
                    // the Grid pattern.
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_SHOWN);
                    activity.controlLayer.startAnimation(activity.slideUpAnimation);
                    activity.controlLayer.setVisibility(View.VISIBLE);
                    activity.stickerLayout.setVisibility(View.GONE);
                } else {
                    CollageActivity.setLayerVisibilityOf(activity, LAYER_HIDDEN, LAYER_HIDDEN,
                                                         LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN, LAYER_HIDDEN);
                    activity.controlLayer.setVisibility(View.GONE);
                    activity.footerTabLayout.getTabAt(position).setSelected(false);
                }
        }
    }
}
