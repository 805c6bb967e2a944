/*
 * Builds each tab view of the PIP text-sticker toolbar from one shared layout. It sets the icon
 * straight from a drawable resource and the label by position: 0 to 5 give Cancel, Edit, Font,
 * Color, Shadow and Done. Any other position throws IllegalStateException, so the pager it serves
 * can have at most six pages. The constructor keeps only the inflater; the activity argument is
 * dropped.
 */
package app.pip.listeners;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.pip_photo.PIPActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.CommonUtils;

public class PipTextTabViewFactory implements SmartTabLayout.TabProvider {
    public final LayoutInflater inflater;

    public PipTextTabViewFactory(PIPActivity activity, LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Because attachToRoot is false, container supplies only layout parameters and the
        // returned tab is added by the tab layout.
        View tab = inflater.inflate(R.layout.custom_tab_text_sticker_layout, container, false);
        ImageView icon = (ImageView) tab.findViewById(R.id.imgIcon);
        TextView title = (TextView) tab.findViewById(R.id.textView);
        final String label;
        switch (position) {
            case 0:
                // Unlike the footer tabs, icons here are set with setImageResource on a plain
                // ImageView, with no helper or tinting view.
                icon.setImageResource(R.drawable.ic_t_cancel);
                label = "Cancel";
                break;
            case 1:
                icon.setImageResource(R.drawable.ic_t_edit);
                label = "Edit";
                break;
            case 2:
                icon.setImageResource(R.drawable.ic_t_style);
                label = "Font";
                break;
            case 3:
                icon.setImageResource(R.drawable.ic_t_color);
                label = "Color";
                break;
            case 4:
                icon.setImageResource(R.drawable.ic_t_shadow);
                label = "Shadow";
                break;
            case 5:
                icon.setImageResource(R.drawable.ic_t_done);
                label = "Done";
                break;
            default:
                // For example, position 6 ends here with the message that concatInt builds from
                // "Invalid position: " and 6.
                throw new IllegalStateException(CommonUtils.concatInt("Invalid position: ", position));
        }

        title.setText(label);
        return tab;
    }
}
