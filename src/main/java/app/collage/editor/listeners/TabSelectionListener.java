/*
 * Reacts to taps on the editor's bottom tabs, whose positions 0 to 8 follow the order
 * TabFooterAdapter builds. Seven of the tabs act as toggles: the tapped tab's own selected flag
 * decides whether the tap opens its tool panel and slides the top menu up, or hides every panel
 * and slides the top menu away. setPanelVisibility takes seven visibility values, one per panel
 * slot, and each toggle tab shows one slot, in an order that does not follow the tab order. Crop
 * and Text never stay selected: Crop passes the current image to CropImageActivity, and Text shows
 * textFullLayout instead of a panel.
 */
package app.collage.editor.listeners;

import app.util.CommonUtils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.collage.adapter.FilterAdapter;
import app.editor.textstyle.TextEditorFragment;
import app.collage.util.CollageUtils;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.photo_editor.CropImageActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabSelectionListener implements SmartTabLayout.OnTabClickListener {

    /**
     * The editor whose tab layout, panels, top menu and text controls this listener drives; each
     * tap reads and writes its fields directly.
     */
    public final EditorActivity activity;

    public TabSelectionListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(int position) {
        // Each case reads and changes only the tapped tab's flag. A position outside 0 to 8
        // matches no case, so the tap does nothing.
        switch (position) {
            case 0:
                // An unselected tab opens and becomes selected. Tapping it again while it is
                // selected takes the else branch and closes it, so the selected flag doubles as
                // the panel's open state.
                if (!activity.bottomTabLayout.getTabAt(0).isSelected()) {//Square tab
                    // position equals 0 inside this case, so getTabAt(position) and getTabAt(0)
                    // name the same tab; the other cases follow the same pattern.
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    // Slot use across the toggle tabs is Square 0, Blur 1, Filter 2, Adjust 3,
                    // Sticker 4, Rotate 5 and BG 6. Each array holds the seven values in slot
                    // order and is only unpacked into the call below.
                    int Ratio_panel[] = {CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(Ratio_panel[0], Ratio_panel[1], Ratio_panel[2], Ratio_panel[3], Ratio_panel[4], Ratio_panel[5], Ratio_panel[6]);
                    // The top menu is animated and made visible in the same step, so it slides in
                    // together with the panel.
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    // Closing passes hidden for all seven slots, slides the top menu down and
                    // removes it from layout with GONE, then clears the flag so the next tap opens
                    // the tab again. Every toggle tab below closes this same way.
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 1:
                // Blur toggles like Square; only the shown slot differs, slot 1.
                if (!activity.bottomTabLayout.getTabAt(1).isSelected()) {//Blur tab
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    int Blur_panel[] = {CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(Blur_panel[0], Blur_panel[1], Blur_panel[2], Blur_panel[3], Blur_panel[4], Blur_panel[5], Blur_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 2:
                if (!activity.bottomTabLayout.getTabAt(2).isSelected()) {//BG tab
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    // BG toggles the same way but, although it is tab 2, shows slot 6, the last
                    // setPanelVisibility argument.
                    int BG_panel[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown};
                    activity.setPanelVisibility(BG_panel[0], BG_panel[1], BG_panel[2], BG_panel[3], BG_panel[4], BG_panel[5], BG_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 3:
                if (!activity.bottomTabLayout.getTabAt(3).isSelected()) {//Adjust tab
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    // Adjust is tab 3 and shows slot 3.
                    int Adjust_panel[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(Adjust_panel[0], Adjust_panel[1], Adjust_panel[2], Adjust_panel[3], Adjust_panel[4], Adjust_panel[5], Adjust_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 4:
                // Opening Filter does one more thing than the other toggle tabs: it installs a
                // fresh filter list before revealing the panel.
                if (!activity.bottomTabLayout.getTabAt(4).isSelected()) {
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    // A new FilterAdapter is built from CommonUtils.getFilterList() on every
                    // opening and replaces the previous one in filterRecyclerView. Closing the tab
                    // does not touch the adapter.
                    activity.filterAdapter = new FilterAdapter(activity.activity, CommonUtils.getFilterList());
                    activity.filterRecyclerView.setAdapter(activity.filterAdapter);
                    // Filter is tab 4 but shows slot 2.
                    int Filter_panel[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(Filter_panel[0], Filter_panel[1], Filter_panel[2], Filter_panel[3], Filter_panel[4], Filter_panel[5], Filter_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 5:
                // Crop has no panel. Its flag is cleared at once, so every tap goes straight to
                // the crop screen, and the top menu is put away first. setPanelVisibility is not
                // called, so slot visibility stays as it was.
                activity.bottomTabLayout.getTabAt(position).setSelected(false);
                //Crop tab
                activity.topMenu.startAnimation(activity.slideDownAnimation);
                activity.topMenu.setVisibility(View.GONE);

                // The image reaches CropImageActivity through the static
                // EditorActivity.savedBitmap, not through the Intent. The cast needs
                // originalImage's current drawable to be a BitmapDrawable; any other drawable type
                // throws ClassCastException here.
                EditorActivity.savedBitmap = ((BitmapDrawable) ((activity.originalImage.getDrawable()).getCurrent())).getBitmap();
                Intent cropIntent = new Intent(activity.getApplicationContext(), CropImageActivity.class);
                // Request code 4 identifies the crop screen's result when it returns to the
                // editor; StickerButtonListener uses 9 for the sticker screen.
                activity.startActivityForResult(cropIntent, 4);
                break;

            case 6:
                if (!activity.bottomTabLayout.getTabAt(6).isSelected()) {
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
                    //Rotate tab
                    int Rotate_panel[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden};
                    // Rotate toggles the same way; it is tab 6 but shows slot 5.
                    activity.setPanelVisibility(Rotate_panel[0], Rotate_panel[1], Rotate_panel[2], Rotate_panel[3], Rotate_panel[4], Rotate_panel[5], Rotate_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 7:
                if (!activity.bottomTabLayout.getTabAt(7).isSelected()) {
                    activity.bottomTabLayout.getTabAt(position).setSelected(true);
//Sticker tab
                    int Sticker_panel[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden};
                    // Sticker is tab 7 but shows slot 4, and it opens and closes like the tabs
                    // above.
                    activity.setPanelVisibility(Sticker_panel[0], Sticker_panel[1], Sticker_panel[2], Sticker_panel[3], Sticker_panel[4], Sticker_panel[5], Sticker_panel[6]);
                    activity.topMenu.startAnimation(activity.slideUpAnimation);
                    activity.topMenu.setVisibility(View.VISIBLE);
                } else {
                    int noselection[] = {CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden, CollageUtils.hidden};
                    activity.setPanelVisibility(noselection[0], noselection[1], noselection[2], noselection[3], noselection[4], noselection[5], noselection[6]);
                    activity.topMenu.startAnimation(activity.slideDownAnimation);
                    activity.topMenu.setVisibility(View.GONE);
                    activity.bottomTabLayout.getTabAt(position).setSelected(false);
                }
                break;

            case 8:
                // Text, like Crop, never stays selected and does not call setPanelVisibility; it
                // hides the top menu and shows textFullLayout.
                activity.bottomTabLayout.getTabAt(position).setSelected(false);
                //Text tab
                activity.topMenu.startAnimation(activity.slideDownAnimation);
                activity.topMenu.setVisibility(View.GONE);
                activity.textFullLayout.setVisibility(View.VISIBLE);
                // The text field is restyled and currentTextSticker cleared only when
                // StickerView.textAdded is false.
                if (!StickerView.textAdded) {
                    TextEditorFragment.applyTextStyle(activity.addTextEditText, activity.activity);
                    activity.currentTextSticker = null;
                }
                break;
        }
    }

}
