/*
 * Spinner-style colour picker for the text tool: each cell is a colour swatch, and the single
 * selected cell shows a border.
 */
package app.collage.adapter;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvaza.collage.editor.beauty.R;

import java.util.ArrayList;

public class TextColorAdapter extends BaseAdapter {

  public Activity activity;
  public int mode;
  public ArrayList<Integer> colors;
  /**
   * The selection is kept as a string; an empty string means nothing is selected, so no border
   * shows until setSelectedPosition is called.
   */
  public String selectedPosition = "";

  // Provide a suitable constructor (depends on the kind of dataset)
  public TextColorAdapter(final Activity activity, ArrayList<Integer> colors, int mode) {
    this.activity = activity;
    this.colors = colors;
    this.mode = mode;
  }

  /**
   * Redraws every cell, because only getView decides which border is visible.
   */
  public void setSelectedPosition(int position) {
    selectedPosition = String.valueOf(position);
    notifyDataSetChanged();
  }


  @Override
  public int getCount() {
    return colors.size();
  }

  @Override
  public Object getItem(int position) {
    // The item is its own position; callers look up colors themselves.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new view is inflated on every call and convertView is ignored, so no recycled cell can
    // carry over an old border.
    View v = LayoutInflater.from(this.activity)
        .inflate(R.layout.adapter_text_color, null, false);
    ImageView colorImg = (ImageView) v.findViewById(R.id.imageView);
    ImageView borderImg = (ImageView) v.findViewById(R.id.border);
    if (selectedPosition.equals("") || !selectedPosition.equals(String.valueOf(position))) {
      borderImg.setVisibility(View.GONE);
    } else {
      borderImg.setVisibility(View.VISIBLE);
    }
    // In mode 1 the list holds colour values that tint the stroke_rect shape; otherwise it holds
    // drawable resource ids that are shown directly.
    if (mode == 1) {
      Drawable shape = activity.getResources().getDrawable(R.drawable.stroke_rect);
      // The same colour serves as both multiplier and additive, so the shape's pixels are pushed
      // toward that colour.
      LightingColorFilter filter = new LightingColorFilter(colors.get(position), colors.get(position));
      shape.setColorFilter(filter);
      colorImg.setImageDrawable(shape);
    } else {
      colorImg.setImageResource(colors.get(position));
    }

    return v;
  }

}
