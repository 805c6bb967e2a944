/*
 * Builds each tab view of the collage editor's footer bar for SmartTabLayout. One layout is
 * inflated per tab, then its icon and label are set by position. Positions 0 to 5 give Grid,
 * Adjust, BG, Sticker, Text and Ratio. These are the same indices the footer click listener and
 * the text page listener act on, so the order must stay in step with them.
 */
package app.collage.listeners;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.collagemaker.CollageActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.CommonUtils;

public class FooterTabProvider implements SmartTabLayout.TabProvider {

    private final CollageActivity activity;
    private final LayoutInflater inflater;

    public FooterTabProvider(CollageActivity aActivity, LayoutInflater layoutInflater) {
        activity = aActivity;
        inflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflating against the container with attachToRoot false applies its layout params but
        // returns the view unattached, for the tab strip to add.
        View tabView = inflater.inflate(R.layout.custom_tab_footer_single_item, container, false);
        ImageView icon = (ImageView) tabView.findViewById(R.id.imageView);
        TextView text = (TextView) tabView.findViewById(R.id.textView);
        switch (position) {
            case 0:
                // Icons are set through CommonUtils with the activity as context, while the labels
                // are fixed English strings rather than string resources.
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_layout, icon);
                text.setText("Grid");
                break;
            case 1:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_adjust, icon);
                text.setText("Adjust");
                break;
            case 2:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_bg, icon);
                text.setText("BG");
                break;
            case 3:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_sticker, icon);
                text.setText("Sticker");
                break;
            case 4:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_text, icon);
                text.setText("Text");
                break;
            case 5:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_ratio, icon);
                text.setText("Ratio");
                break;
            default:
                // An adapter with more than six pages reaches this branch and fails when its extra
                // tab is built.
                throw new IllegalStateException("Invalid position: " + position);
        }
        return tabView;
    }
}
