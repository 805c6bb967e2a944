/*
 * Reacts to sticker view events, acting only on text stickers. An update redraws the shared static
 * sticker view, a delete clears the activity's current text sticker, and an edit loads that
 * sticker into the text panel. Added, clicked and flipped events are ignored.
 */
package app.collage.editor.listeners;

import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.sticker.StickerItem;
import app.sticker.TextStickerItem;

public class StickerCallbackListener implements StickerView.OnStickerOperationListener {
  public final EditorActivity activity;

  public StickerCallbackListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStickerAdded(StickerItem item) {}

  @Override
  public void onStickerClicked(StickerItem item) {}

  @Override
  public void onStickerUpdated(StickerItem item) {
    // Other sticker kinds pass through with no redraw here.
    if (item instanceof TextStickerItem) {
      EditorActivity.stickerView.updateSticker(item);
      EditorActivity.stickerView.invalidate();
    }
  }

  @Override
  public void onStickerFlipped(StickerItem item) {}

  @Override
  public void onStickerEdit(StickerItem item) {
    if (item instanceof TextStickerItem) {
      // The sticker is stored first because the lines below read its text, typeface, colour and
      // alpha back through activity.currentTextSticker.
      activity.currentTextSticker = (TextStickerItem) item;
      activity.textFullLayout.setVisibility(View.VISIBLE);
      activity.addTextEditText.setText(activity.currentTextSticker.text.toString());
      activity.addTextEditText.setTypeface(activity.currentTextSticker.getTypeface());
      activity.addTextEditText.setTextColor(activity.currentTextSticker.getTextColor());
      // Alpha goes on the field's paint so the typed preview matches the sticker's transparency.
      activity.addTextEditText.getPaint().setAlpha(activity.currentTextSticker.getAlpha());
      // Moves the text pager to page 2 with a smooth scroll.
      activity.textStickerPager.setCurrentItem(2, true);
    }
  }

  @Override
  public void onStickerDeleted(StickerItem item) {
    if (item instanceof TextStickerItem) {
      // Clearing the reference means later text edits do not reach the deleted sticker.
      activity.currentTextSticker = null;
      EditorActivity.stickerView.invalidate();
    }
  }
}
