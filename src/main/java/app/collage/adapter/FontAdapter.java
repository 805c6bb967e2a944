/*
 * Lists font names in a RecyclerView, each drawn in its own typeface, and colors the selected
 * entry's text. Typefaces come from the FontLoader given to the constructor, looked up by the font
 * string on every bind. The selection changes only through setSelectedPosition or by writing
 * selectedId; no click handling is attached here.
 */
package app.collage.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.font.FontLoader;
import com.alvaza.collage.editor.beauty.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {
    public List<String> fonts;

    public FontLoader typefaceProvider;

    /**
     * Empty means no font is selected; otherwise it is a row index as text.
     */
    public String selectedId = "";
    /**
     * Both colors are resource ids, not color values; ContextCompat.getColor resolves them at bind
     * time.
     */
    public int selectedColor = R.color.Button_Selected_Color;
    public int normalColor = R.color.Button_Normal_Color;


    public Activity activity;

    public FontAdapter(Activity context, List<String> fonts, FontLoader typeface) {

        LayoutInflater.from(context);
        this.typefaceProvider = typeface;
        this.activity = context;
        this.fonts = fonts;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(this.activity).inflate(R.layout.adapter_font, viewGroup, false);
        FontViewHolder holder = new FontViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int ii) {
        FontViewHolder holder = (FontViewHolder) viewHolder;

        // The empty check comes first so parseInt is never given "".
        if (selectedId.equals("") || ii != Integer.parseInt(selectedId)) {
            holder.text.setTextColor(ContextCompat.getColor(activity, normalColor));
        } else {
            holder.text.setTextColor(ContextCompat.getColor(activity, selectedColor));
        }

        // The list entry is the key passed to the FontLoader, and the row's text is then drawn in
        // the Typeface it returns.
        Typeface font = typefaceProvider.getTypeface(fonts.get(ii));
        holder.text.setTypeface(font);
    }

    /**
     * Saves the index as text and redraws all rows so only the new entry uses selectedColor.
     */
    public void setSelectedPosition(int ii) {
        selectedId = String.valueOf(ii);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return fonts.size();
    }


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public FontViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.textView);

        }
    }


}
