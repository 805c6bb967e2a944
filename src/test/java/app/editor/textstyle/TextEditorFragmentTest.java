/*
 * Robolectric test that walks the editor's text tool through its pager pages, styles a text and
 * checks the resulting TextStickerItem. It then reopens the sticker with a double tap and edits it
 * in place. TextEditorFragment keeps its style in static fields, so an @After resets them. tap and
 * page are helpers for touches and page switches.
 */
package app.editor.textstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sticker.TextStickerItem;
import app.util.CommonUtils;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.StandIns;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivityTest;
import com.MineBex.mylib.stickerview.StickerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class TextEditorFragmentTest {

    /** The text style is static, kept from one text to the next; later tests start from the defaults. */
    @After
    public void restoreTextStyle() {
        TextEditorFragment.textOpacity = 100;
        TextEditorFragment.hasBackground = false;
        TextEditorFragment.textColor = 0;
        TextEditorFragment.textColorState = 1;
        TextEditorFragment.fontTypeface = null;
    }

    /**
     * Sends a down event and then an up event 50 ms later at the same point, in the view's own
     * coordinates. Both events share one down time, so the view sees a single short tap.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void page(EditorActivity editor, int page) throws InterruptedException {
        editor.textStickerPager.setCurrentItem(page);
        // Pauses with StandIns.settle after each switch, because every following step relies on
        // the new page being in place.
        StandIns.settle(300);
    }

    @Test
    public void styledTextBecomesATextStickerThatReopensForEditing() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor();
        editor.bottomTabLayout.getTabAt(8).performClick();
        page(editor, 1); // Edit
        editor.addTextEditText.setText("Hello");
        page(editor, 2); // Font: tap the first font
        // Records the font shown before any choice, so assertNotSame can prove the tap changed it.
        Typeface pageDefault = TextEditorFragment.fontTypeface;
        RecyclerView fonts = editor.findViewById(R.id.recyclerViewFont);
        View font = fonts.getChildAt(0);
        // Taps 10 pixels inside the first font row's top-left corner through touch dispatch, so
        // the item's own touch handling runs instead of a performClick.
        tap(fonts, font.getX() + 10, font.getY() + 10);
        page(editor, 3); // Color: text colour 5, opacity 40, background on
        Gallery colours = editor.findViewById(R.id.recyclerViewTxtColor);
        // Index 5 is checked against the same index of CommonUtils.getTextColorList() below.
        colours.setSelection(5);
        ((SeekBar) editor.findViewById(R.id.textOpacitySeekbar)).setProgress(40);
        editor.findViewById(R.id.toggleButton).performClick();
        StandIns.settle(300);
        page(editor, 5); // Done

        StickerView stickers = EditorActivity.stickerView;
        TextStickerItem sticker = editor.currentTextSticker;
        assertEquals("Hello", sticker.text);
        // The OR forces the alpha byte to full, so only the colour channels are compared with the
        // list entry. Opacity is checked separately through the paint alpha.
        assertEquals((int) CommonUtils.getTextColorList().get(5), sticker.getTextColor() | 0xff000000);
        // 40 percent of 255 is 102 after integer truncation.
        assertEquals(102, sticker.textPaint.getAlpha()); // 40 % of 255
        assertNotSame(pageDefault, sticker.getTypeface());
        assertSame(TextEditorFragment.fontTypeface, sticker.getTypeface());
        assertTrue(sticker.getDrawable() instanceof BitmapDrawable); // the coloured background
        assertEquals(View.GONE, editor.textFullLayout.getVisibility());

        // The taps assume the new sticker sits at the centre of the sticker view.
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        tap(stickers, x, y);
        tap(stickers, x, y); // a double tap on the text opens it again
        assertEquals(View.VISIBLE, editor.textFullLayout.getVisibility());
        assertEquals("Hello", editor.addTextEditText.getText().toString());
        editor.addTextEditText.setText("Bye");
        page(editor, 5);
        // The sticker object captured earlier shows the new text, so editing updates it in place
        // instead of creating a new one.
        assertEquals("Bye", sticker.text);
    }
}
