/*
 * Supplies the views for the editor's bottom tab strip through SmartTabLayout's TabProvider. Each
 * createTabView call inflates one footer item and fills its icon and label from the tab position:
 * Square, Blur, BG, Adjust, Filter, Crop, Rotate, Sticker and Text for positions 0 to 8.
 * TabSelectionListener switches on the same positions, so moving a tab here means moving its case
 * there too.
 */
package app.collage.editor.listeners;

import android.support.v4.view.PagerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.Utils_Classes.TintableImageView;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabFooterAdapter implements SmartTabLayout.TabProvider {
    public final EditorActivity activity;
    public final LayoutInflater inflater;

    public TabFooterAdapter(EditorActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup parent, int position, PagerAdapter customTabProvider) {

        // The parent is passed only so the item gets layout params suited to it. attachToRoot is
        // false because the tab layout adds the returned view itself.
        View view = inflater.inflate(R.layout.custom_tab_footer_single_item, parent, false);
        TintableImageView imageView = (TintableImageView) view.findViewById(R.id.imageView);
        TextView textView = (TextView) view.findViewById(R.id.textView);

        // Every case below sets both the icon and this label, and the label is applied once, after
        // the switch.
        String text;
        switch (position) {
            case 0:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_square, imageView);
                text = "Square";
                break;
            case 1:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_blur, imageView);
                text = "Blur";
                break;
            case 2:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_bg, imageView);
                text = "BG";
                break;
            case 3:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_adjust, imageView);
                text = "Adjust";
                break;
            case 4:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_filter, imageView);
                text = "Filter";
                break;
            case 5:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_crop, imageView);
                text = "Crop";
                break;
            case 6:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_rotate, imageView);
                text = "Rotate";
                break;
            case 7:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_sticker, imageView);
                text = "Sticker";
                break;
            case 8:
                CommonUtils.setDrawableFromResource(activity, R.drawable.ic_text, imageView);
                text = "Text";
                break;
            // Only nine tabs exist. A pager with a tenth page makes tab creation throw
            // IllegalStateException for position 9 instead of showing a blank tab.
            default:
                throw new IllegalStateException(CommonUtils.concatInt("Invalid position: ", position));
        }
        textView.setText(text);

        return view;
    }
}
