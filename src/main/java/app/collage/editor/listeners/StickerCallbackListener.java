package app.collage.editor.listeners;

import android.view.View;

import com.MineBex.mylib.stickerview.StickerView;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

import app.sticker.StickerItem;
import app.sticker.TextStickerItem;

/**
 * Every callback ignores stickers that are not TextStickerItem.
 */
public class StickerCallbackListener implements StickerView.b_2 {
  public final EditorActivity activity;

  public StickerCallbackListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(StickerItem item) {}

  @Override
  public void b(StickerItem item) {}

  @Override
  public void c(StickerItem item) {
    if (item instanceof TextStickerItem) {
      EditorActivity.stickerView.c(item);
      // Redraw so the change is visible at once.
      EditorActivity.stickerView.invalidate();
    }
  }

  @Override
  public void d(StickerItem item) {}

  @Override
  public void e(StickerItem item) {
    if (item instanceof TextStickerItem) {
      // Opens the text panel filled from the tapped sticker: text, typeface, color and alpha.
      activity.currentTextSticker = (TextStickerItem) item;
      activity.textFullLayout.setVisibility(View.VISIBLE);
      activity.textEditText.setText(activity.currentTextSticker.text.toString());
      activity.textEditText.setTypeface(activity.currentTextSticker.getTypeface());
      activity.textEditText.setTextColor(activity.currentTextSticker.getTextColor());
      // Alpha is set on the paint so the field matches the sticker's transparency.
      activity.textEditText.getPaint().setAlpha(activity.currentTextSticker.getTextAlpha());
      activity.textPager.a(2, true);
    }
  }

  @Override
  public void f(StickerItem item) {
    if (item instanceof TextStickerItem) {
      // No text sticker is under edit any more; the view is redrawn to match.
      activity.currentTextSticker = null;
      EditorActivity.stickerView.invalidate();
    }
  }
}
