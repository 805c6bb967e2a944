/*
 * Links sticker-view events to the PIP activity's text editing and acts only on text stickers;
 * add, click and flip events are ignored. An update redraws the shared static
 * PIPActivity.stickerView with the changed sticker. An edit loads the sticker into the text
 * editor. A delete clears the activity's current text sticker and redraws the view.
 */
package app.pip.listeners;

import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import app.sticker.StickerItem;
import app.sticker.TextStickerItem;

public class PipStickerEventListener implements StickerView.OnStickerOperationListener {
    public final PIPActivity activity;

    public PipStickerEventListener(PIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(StickerItem stickerItem) {

    }

    @Override
    public void onStickerClicked(StickerItem stickerItem) {

    }

    @Override
    public void onStickerUpdated(StickerItem stickerItem) {
        // Non-text stickers pass through without a redraw here.
        if (stickerItem instanceof TextStickerItem) {
            PIPActivity.stickerView.updateSticker(stickerItem);
            PIPActivity.stickerView.invalidate();
        }
    }

    @Override
    public void onStickerFlipped(StickerItem stickerItem) {

    }

    @Override
    public void onStickerEdit(StickerItem stickerItem) {
        if (stickerItem instanceof TextStickerItem) {
            // The edit field takes on the sticker's text, typeface, colour and alpha, so it opens
            // looking like the sticker being edited. The text pager then animates to page 2.
            activity.currentTextSticker = (TextStickerItem) stickerItem;
            activity.textFullLayout.setVisibility(View.VISIBLE);
            activity.textEditText.setText(activity.currentTextSticker.text.toString());
            activity.textEditText.setTypeface(activity.currentTextSticker.getTypeface());
            activity.textEditText.setTextColor(activity.currentTextSticker.getTextColor());
            // The alpha is applied to the field's Paint rather than through a TextView setter.
            activity.textEditText.getPaint().setAlpha(activity.currentTextSticker.getAlpha());
            activity.textPager.setCurrentItem(2, true);
        }
    }

    @Override
    public void onStickerDeleted(StickerItem stickerItem) {
        if (stickerItem instanceof TextStickerItem) {
            // Clearing the reference leaves no text sticker linked to the edit field once its
            // sticker is gone.
            activity.currentTextSticker = null;
            PIPActivity.stickerView.invalidate();
        }
    }
}
