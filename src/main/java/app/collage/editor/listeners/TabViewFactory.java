/*
 * Builds each tab header for a pager by inflating one shared layout and filling its icon and label
 * by position. Positions 0 to 5 map to Cancel, Edit, Font, Color, Shadow and Done, and any other
 * position throws, so the pager can have at most six pages.
 */
package app.collage.editor.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.util.CommonUtils;

public class TabViewFactory implements SmartTabLayout.TabProvider {
  public final LayoutInflater inflater;

  /**
   * The activity is accepted but not stored; only the inflater is kept.
   */
  public TabViewFactory(EditorActivity activity, LayoutInflater inflater) {
    this.inflater = inflater;
  }

  @Override
  public View createTabView(ViewGroup container, int position, android.support.v4.view.PagerAdapter adapter) {
    String title;
    // Passing false for attachToRoot leaves adding the view to the tab layout, while the container
    // still supplies its layout parameters.
    View view = inflater.inflate(R.layout.custom_tab_text_sticker_layout, container, false);

    ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
    TextView textView = (TextView) view.findViewById(R.id.textView);

    switch (position) {
      case 0:
        title = "Cancel";
        imageView.setImageResource(R.drawable.ic_t_cancel);
        break;

      case 1:
        title = "Edit";
        imageView.setImageResource(R.drawable.ic_t_edit);
        break;

      case 2:
        title = "Font";
        imageView.setImageResource(R.drawable.ic_t_style);
        break;

      case 3:
        title = "Color";
        imageView.setImageResource(R.drawable.ic_t_color);
        break;

      case 4:
        title = "Shadow";
        imageView.setImageResource(R.drawable.ic_t_shadow);
        break;

      case 5:
        title = "Done";
        imageView.setImageResource(R.drawable.ic_t_done);
        break;

      default:
        // A position outside 0 to 5, such as 6, throws with the message "Invalid position: "
        // joined to the number.
        throw new IllegalStateException(CommonUtils.concatInt("Invalid position: ", position));
    }

    // The label is set after the switch, because every case that does not throw assigns title.
    textView.setText(title);
    return view;
  }
}
