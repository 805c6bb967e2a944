/*
 * Builds each tab view of the PIP editor's footer bar from one shared layout and fills in its icon
 * and label by position. Positions 0 to 6 give PIP, Filter, Sticker, Text, Replace, Flip and
 * Rotate. Any other position throws IllegalStateException, so the adapter it serves can have at
 * most seven pages. Icons go through CommonUtils.setDrawableFromResource with the activity as
 * context, so TintableImageView receives them the same way as the other helper-set drawables.
 */
package app.pip.listeners;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.Utils_Classes.TintableImageView;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.CommonUtils;

public class PipFooterTabViewFactory implements SmartTabLayout.TabProvider {
    public final PIPActivity activity;
    public final LayoutInflater inflater;

    public PipFooterTabViewFactory(PIPActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Because attachToRoot is false, the inflated tab is returned and container supplies only
        // its layout parameters; the tab layout adds the view itself.
        View tab = inflater.inflate(R.layout.custom_tab_footer_single_item, container, false);
        TintableImageView icon = (TintableImageView) tab.findViewById(R.id.imageView);
        TextView title = (TextView) tab.findViewById(R.id.textView);
        // label is final and every case either assigns it or throws, so a new case that forgets a
        // label will not compile.
        final String label;
        switch (position) {
            case 0:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_template, icon);
                label = "PIP";
                break;
            case 1:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_filter, icon);
                label = "Filter";
                break;
            case 2:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_sticker, icon);
                label = "Sticker";
                break;
            case 3:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_text, icon);
                label = "Text";
                break;
            case 4:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_replace, icon);
                label = "Replace";
                break;
            case 5:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_flip, icon);
                label = "Flip";
                break;
            case 6:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_rotate, icon);
                label = "Rotate";
                break;
            default:
                // For example, position 7 ends here with the message that concatInt builds from
                // "Invalid position: " and 7.
                throw new IllegalStateException(CommonUtils.concatInt("Invalid position: ", position));
        }

        title.setText(label);

        return tab;
    }
}
