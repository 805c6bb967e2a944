/*
 * Builds a popup of action rows. The constructor inflates the container and sets the track's
 * orientation, and addActionItem inflates and numbers one row per item. A row tap notifies
 * actionItemClickListener, marks didAction and closes the window, and onDismiss uses didAction to
 * tell a choice from a plain close.
 */
package app.gallery.album.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;

/**
 * Popup list of actions with an arrow pointing at its anchor. The caller places and shows the
 * window; choosing a row reports it to actionItemClickListener and closes the popup, and a close
 * without a choice is reported to dismissListener.
 */
public class ActionPopupMenu implements PopupWindow.OnDismissListener {
    public static final int HORIZONTAL = 0;
    /**
     * Only VERTICAL lays the track out vertically; any other value, HORIZONTAL included, gives a
     * horizontal row.
     */
    public static final int VERTICAL = 1;

    public Context context;
    public PopupWindow window;
    public WindowManager windowManager;
    public LayoutInflater inflater;
    public View rootView;
    public View layoutView;
    public View scrollView;
    public LinearLayout track;
    public ImageView arrowUp;
    public ImageView arrowDown;
    public Drawable background = null;
    public int animationStyle;
    public int rootWidth = 0;
    public int orientation;
    /**
     * Index the next added row receives. It grows by one per addActionItem call, so the third row
     * added reports pos 2.
     */
    public int childPos = 0;
    public boolean didAction;
    public ActionItemListener actionItemClickListener;
    public ActionPopupDismissListener dismissListener;

    public interface ActionItemListener {
        void onActionSelected(ActionPopupMenu source, int pos, int actionId);
    }

    public interface ActionPopupDismissListener {
        void onDismiss();
    }

    public ActionPopupMenu(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        window = new PopupWindow(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the XML layout params of the layout root, hence the
        // explicit WRAP_CONTENT params set next.
        rootView = inflater.inflate(R.layout.popup_vertical, null);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutView = rootView;
        track = (LinearLayout) rootView.findViewById(R.id.tracks);
        track.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        scrollView = rootView.findViewById(R.id.scroller);
        arrowUp = (ImageView) rootView.findViewById(R.id.arrow_up);
        arrowDown = (ImageView) rootView.findViewById(R.id.arrow_down);
    }

    public void addActionItem(final ActionItem action) {
        // Inflated against track so its XML layout params apply, but not attached yet; addView
        // below attaches it.
        View container = inflater.inflate(R.layout.action_item_vertical, track, false);
        ImageView img = (ImageView) container.findViewById(R.id.iv_icon);
        TextView text = (TextView) container.findViewById(R.id.tv_title);
        if (action.getIcon() != null) {
            img.setImageDrawable(action.getIcon());
        } else {
            img.setVisibility(View.GONE);
        }
        if (action.getTitle() != null) {
            text.setText(action.getTitle());
        } else {
            text.setVisibility(View.GONE);
        }
        // Copied into a final local because childPos keeps changing; each row's listener keeps the
        // index it had when it was added.
        final int pos = childPos;
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionItemClickListener != null) {
                    // The listener runs before dismiss(), while the popup is still open.
                    actionItemClickListener.onActionSelected(ActionPopupMenu.this, pos, action.getActionId());
                }
                // Set before dismiss() so that onDismiss, when it runs for this close, treats it
                // as a choice and skips dismissListener.
                didAction = true;
                dismiss();
            }
        });
        container.setFocusable(true);
        container.setClickable(true);
        track.addView(container);
        childPos++;
    }

    public void dismiss() {
        window.dismiss();
    }

    @Override
    public void onDismiss() {
        // dismissListener hears only closes without a row choice, and a null listener is allowed.
        if (!didAction && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
