/*
 * Keeps the collage activity's text editing state in step with sticker events. Only text stickers
 * are acted on, so added, clicked and flipped events do nothing and other sticker types are
 * ignored. Deleting a text sticker clears currentTextSticker and redraws. Editing one makes it
 * current, loads its look into the edit field and moves the text pager.
 */
package app.collage.listeners;

import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;

import app.sticker.StickerItem;
import app.sticker.TextStickerItem;

public class StickerSelectionListener implements StickerView.OnStickerOperationListener {
    private final CollageActivity activity;

    public StickerSelectionListener(CollageActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onStickerAdded(StickerItem aStickerItem) {

    }

    @Override
    public void onStickerClicked(StickerItem aStickerItem) {

    }

    @Override
    public void onStickerDeleted(StickerItem aStickerItem) {
        if (aStickerItem instanceof TextStickerItem) {
            // The deleted sticker stops being the edit target, and the shared static sticker view
            // is redrawn without it.
            activity.currentTextSticker = null;
            CollageActivity.stickerView.invalidate();
        }

    }

    @Override
    public void onStickerUpdated(StickerItem aStickerItem) {
        if (aStickerItem instanceof TextStickerItem) {
            // An updated text sticker is pushed back into the shared sticker view and redrawn
            // straight away.
            CollageActivity.stickerView.updateSticker(aStickerItem);
            CollageActivity.stickerView.invalidate();
        }

    }

    @Override
    public void onStickerFlipped(StickerItem aStickerItem) {

    }

    @Override
    public void onStickerEdit(StickerItem aStickerItem) {
        if (aStickerItem instanceof TextStickerItem) {
            // The sticker becomes the edit target first, because the following lines read its
            // text, typeface, color and alpha through currentTextSticker.
            activity.currentTextSticker = (TextStickerItem) aStickerItem;
            activity.textPanelLayout.setVisibility(View.VISIBLE);
            activity.textEditText.setText(activity.currentTextSticker.text.toString());
            activity.textEditText.setTypeface(activity.currentTextSticker.getTypeface());
            activity.textEditText.setTextColor(activity.currentTextSticker.getTextColor());
            // Alpha is applied to the edit field's paint, since the field has no separate alpha
            // setter for text.
            activity.textEditText.getPaint().setAlpha(activity.currentTextSticker.getAlpha());
            // Index 2 is the third text tab, labelled Font by the text tab provider, reached with
            // a smooth scroll.
            activity.textStickerPager.setCurrentItem(2, true);
        }
    }
}
