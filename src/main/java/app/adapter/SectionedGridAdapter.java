/*
 * Flattens sections into RecyclerView positions: one header row, then that section's item rows.
 * getItemCount rebuilds sectionStarts, and getItemViewType and onBindViewHolder read it, so the
 * count must be taken before either runs. Binding sets full-span params, then either shows the
 * header views or loads the item's thumbnail with Glide and attaches its download click.
 */
package app.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import app.collage.adapter.PipImageAdapter;
import app.collage.adapter.PipDownloadRequest;
import app.collage.adapter.PipThumbTarget;
import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Lays out each section as one header row followed by its items. Binding casts this adapter to
 * PipImageAdapter and every holder to PipViewHolder, so only that pairing can be used.
 */
public abstract class SectionedGridAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Key is the adapter position of a header row and value is its section index; the single
     * 34-item section gives just 0 mapped to 0.
     */
    public final ArrayMap<Integer,Integer> sectionStarts = new ArrayMap<>();

    public boolean showAllSections;

    @Override
    @Deprecated
    public final int getItemViewType(int position) {

        if(sectionStarts.get(position) != null) {
            sectionStarts.get(position).intValue();
            return -2;
        }

        int[] ret = locateSection(position);

        int section = ret[0];
        int item = ret[1];

        // Only section 1 gets type 0, so with the single section 0 every item row reports -1.
        return section != 1 ? -1 : 0;
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position) {

        StaggeredGridLayoutManager.LayoutParams lp = null;

        // Grid params are swapped for new staggered params (full width, wrapped height) so that
        // full span can be set; any other param type leaves lp null.
        if(holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams)
            lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        else if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
            lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();


        if(sectionStarts.get(position) != null) {

            if (lp != null)
                lp.setFullSpan(true);

            int item = sectionStarts.get(position);

            PipImageAdapter.PipViewHolder viewHolder = (PipImageAdapter.PipViewHolder) holder;
            viewHolder.container.setVisibility(CollageUtils.shown);
            viewHolder.title.setVisibility(CollageUtils.shown);

        } else {

            if (lp != null)
                lp.setFullSpan(false);

            int[] ret = locateSection(position);

            // With the header at 0, position 5 gives section 0 and item 5 - 1 = 4, the fifth entry
            // of pips.
            int section = ret[0];
            // index of the item counted over all sections, without the headers before it
            int item = position - (section + 1);

            PipImageAdapter adapter = (PipImageAdapter) this;
            PipImageAdapter.PipViewHolder viewHolder = (PipImageAdapter.PipViewHolder) holder;
            try {
                PIP pip = adapter.pips.get(item);
                String thumb = pip.getThumb();

                Pattern pattern = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");

                boolean isUrl = (thumb != null && pattern.matcher(thumb).find());

                if (isUrl) {
                    Glide.with(adapter.activity).asBitmap().load(pip.getThumb()).into(new PipThumbTarget(adapter, Integer.MIN_VALUE, Integer.MIN_VALUE, viewHolder, pip));

                } else {
                    Glide.with(adapter.activity).load(pip.getThumb()).into(viewHolder.image);
                }

                // RecyclerView will not return this holder to its pool for reuse at another
                // position.
                viewHolder.setIsRecyclable(false);

                if (pip.isDownloaded()) {
                    viewHolder.downloadIcon.setImageResource(R.drawable.icon_done);
                } else {
                    viewHolder.downloadIcon.setImageResource(R.drawable.icon_download);
                }

                // The request gets the pip and the same flat index that read it from pips.
                viewHolder.image
                        .setOnClickListener(new PipDownloadRequest(adapter, pip, item));

            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Params are written back only when built or found above, so the span flag takes effect.
        if (lp != null) {
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        // Payloads are ignored, so every partial update rebinds the whole row.
        onBindViewHolder(holder, position);
    }

    /**
     * Keys must arrive in ascending order; the last key below position is its header, and the
     * result is {section, index in section}. A header position leaves rowDesc at -1, which has no
     * entry.
     */
    public final int[] locateSection(int position) {
        synchronized (sectionStarts) {
            Integer rowDesc = -1;
            for (Integer sectionStart : sectionStarts.keySet()) {
                if (position <= sectionStart)
                    break;
                rowDesc = sectionStart;
            }

            return new int[]{sectionStarts.get(rowDesc), position - rowDesc - 1};
        }
    }

    @Override
    public final int getItemCount() {

        // Each count query rebuilds the map, so it matches the count just returned.
        sectionStarts.clear();

        // a single section holding 34 items
        int pos = 0;
        for (int section = 0; section < 1; section++) {
            int sectionSize = section == 0 ? 34 : 0;
            if (showAllSections || sectionSize > 0) {
                // Section 0 puts its header at 0 and pos becomes 35, so positions 1 to 34 are its
                // items.
                sectionStarts.put(pos, section);
                pos += sectionSize + 1;
            }
        }

        return pos;
    }
}
