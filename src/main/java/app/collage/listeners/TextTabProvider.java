/*
 * Builds the tab views for the text sticker editor's pager. Each position inflates the same tab
 * layout and sets a fixed icon and English label, in the order Cancel, Edit, Font, Color, Shadow,
 * Done. The page listener acts on positions 0, 1 and 5 by index, so reordering these cases changes
 * what those pages do.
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

public class TextTabProvider implements SmartTabLayout.TabProvider {

    private final LayoutInflater inflater;

    public TextTabProvider(CollageActivity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflating against the container without attaching returns the tab view for
        // SmartTabLayout to place.
        View tabView = inflater.inflate(R.layout.custom_tab_text_sticker_layout, container, false);
        ImageView icon = (ImageView) tabView.findViewById(R.id.imgIcon);
        TextView text = (TextView) tabView.findViewById(R.id.textView);
        switch (position) {
            case 0:
                // Icons are set straight from resources with setImageResource, unlike the footer
                // tabs, which go through CommonUtils.
                icon.setImageResource(R.drawable.ic_t_cancel);
                text.setText("Cancel");
                break;
            case 1:
                icon.setImageResource(R.drawable.ic_t_edit);
                text.setText("Edit");
                break;
            case 2:
                icon.setImageResource(R.drawable.ic_t_style);
                text.setText("Font");
                break;
            case 3:
                icon.setImageResource(R.drawable.ic_t_color);
                text.setText("Color");
                break;
            case 4:
                icon.setImageResource(R.drawable.ic_t_shadow);
                text.setText("Shadow");
                break;
            case 5:
                icon.setImageResource(R.drawable.ic_t_done);
                text.setText("Done");
                break;
            default:
                // Only six positions are built; a pager adapter with more pages throws here when
                // the extra tab is created.
                throw new IllegalStateException("Invalid position: " + position);
        }
        return tabView;
    }
}
