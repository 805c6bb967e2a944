/*
 * Shows a Detail/Share/Delete popup beside a tapped album thumbnail for one file and title.
 * onClick builds an ActionPopupMenu and sets up its PopupWindow, then measures the content. It
 * picks a position that stays on screen, points an arrow at the thumbnail and shows the window.
 * PopupActionListener then handles the chosen item using this listener's adapter, file and title.
 */
package app.gallery.album.listeners;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;

import java.io.File;

import app.gallery.album.popup.ActionItem;
import app.gallery.album.popup.ActionPopupMenu;

public class ThumbnailClickListener implements View.OnClickListener {
    public final ActivityMyAlbum.AlbumAdapter adapter;
    public final File file;
    public final String title;
    public ThumbnailClickListener(ActivityMyAlbum.AlbumAdapter paramAdapter, String paramString, File paramFile) {
        adapter = paramAdapter;
        this.title = paramString;
        this.file = paramFile;
    }
    @Override
    public void onClick(final View view) {
        // Ids 1, 2 and 3 are the actionId values that PopupActionListener switches on.
        ActionItem item1 = new ActionItem(1, "Detail", null);
        ActionItem item2 = new ActionItem(2, "Share", null);
        ActionItem item3 = new ActionItem(3, "Delete", null);
        Activity context = adapter.context;
        ActionPopupMenu pum = new ActionPopupMenu(context, ActionPopupMenu.VERTICAL);
        pum.addActionItem(item1);
        pum.addActionItem(item2);
        pum.addActionItem(item3);
        pum.animationStyle = 1;
        if (pum.rootView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        Drawable background = pum.background;
        if (background == null) {
            pum.window.setBackgroundDrawable(new BitmapDrawable());
        } else {
            pum.window.setBackgroundDrawable(background);
        }
        pum.window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        pum.window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        pum.window.setTouchable(true);
        pum.window.setFocusable(true);
        pum.window.setOutsideTouchable(true);
        pum.window.setContentView(pum.rootView);
        pum.didAction = false;

        // Anchor bounds on screen
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = view.getWidth() + location[0];
        int bottom = view.getHeight() + location[1];
        Rect anchorRect = new Rect(left, top, right, bottom);

        // The measured height drives vertical placement. rootWidth takes the measured width only
        // while it is still 0.
        pum.layoutView.measure(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        int rootHeight = pum.layoutView.getMeasuredHeight();
        if (pum.rootWidth == 0) {
            pum.rootWidth = pum.layoutView.getMeasuredWidth();
        }
        int screenWidth = pum.windowManager.getDefaultDisplay().getWidth();
        int screenHeight = pum.windowManager.getDefaultDisplay().getHeight();

        // Horizontal position, kept inside the screen
        int xPos;
        // If the popup would run off the right edge, its right edge is aligned with the anchor's
        // right edge. Example: screen 1080, anchor left 800 and width 200, popup 400: 1200 > 1080,
        // so xPos = 800 - (400 - 200) = 600. A negative result is clamped to 0.
        if (anchorRect.left + pum.rootWidth > screenWidth) {
            xPos = anchorRect.left - (pum.rootWidth - view.getWidth());
            if (xPos < 0) {
                xPos = 0;
            }
        } else if (view.getWidth() > pum.rootWidth) {
            // An anchor wider than the popup centres the popup over it; otherwise the popup's left
            // edge follows the anchor's left edge.
            xPos = anchorRect.centerX() - pum.rootWidth / 2;
        } else {
            xPos = anchorRect.left;
        }
        // The anchor's centre measured from the popup's left edge. In the example above, 900 - 600
        // = 300.
        int arrowPos = anchorRect.centerX() - xPos;

        // Show above the anchor when there is more room on top
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        // The popup goes above only when there is strictly more room above; a tie places it below.
        // Example: on a screen 1920 high, an anchor spanning 1200 to 1400 has 1200 above and 520
        // below, so it goes above.
        boolean onTop = dyTop > dyBottom;
        int yPos;
        if (onTop) {
            // If the popup is taller than the room above, it is pinned at y 15 and its scroll view
            // shrinks to that room minus the anchor height. Otherwise the popup's bottom meets the
            // anchor's top.
            if (rootHeight > dyTop) {
                yPos = 15;
                pum.scrollView.getLayoutParams().height = dyTop - view.getHeight();
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            // Below the anchor, the popup starts at the anchor's bottom, and its scroll view is
            // capped to the room left when it is too tall.
            yPos = anchorRect.bottom;
            if (rootHeight > dyBottom) {
                pum.scrollView.getLayoutParams().height = dyBottom;
            }
        }

        // Above the anchor the down arrow shows, and below it the up arrow. The shown arrow's left
        // margin centres it on arrowPos, using the up arrow's width for both arrows.
        int whichArrow = onTop ? R.id.arrow_down : R.id.arrow_up;
        ImageView showArrow = whichArrow == R.id.arrow_up ? pum.arrowUp : pum.arrowDown;
        ImageView hideArrow = whichArrow == R.id.arrow_up ? pum.arrowDown : pum.arrowUp;
        int arrowWidth = pum.arrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) showArrow.getLayoutParams()).leftMargin = arrowPos - arrowWidth / 2;
        hideArrow.setVisibility(View.INVISIBLE);
        anchorRect.centerX();
        int halfArrowWidth = pum.arrowUp.getMeasuredWidth() / 2;
        // animationStyle was set to 1 above, so this always picks the pop-up or pop-down animation
        // to match the side.
        if (pum.animationStyle == 1) {
            pum.window.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left);
        }
        pum.window.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);

        // Listeners are attached after the window is shown. The window reports its dismiss to the
        // menu itself, which holds the PopupDismissListener.
        pum.actionItemClickListener = new PopupActionListener(this);
        PopupDismissListener dismissListener = new PopupDismissListener(this);
        pum.window.setOnDismissListener(pum);
        pum.dismissListener = dismissListener;
    }
}
