package app.collage.listeners;

import android.view.View;

import app.collage.util.CollageUtils;

public class ApplyPatternListener implements View.OnClickListener {
    public final DownloadClickListener holder;

    public ApplyPatternListener(DownloadClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CollageUtils.dismissDialog(holder.holder.activity.progressDialog);
        // Rebuilds PatternAdapter from CollageUtils.patterns so the list shows the current
        // items. Then it hides the blur overlay.
        holder.holder.activity.patternAdapter = holder.holder.activity.new PatternAdapter(holder.holder.activity.activity, CollageUtils.patterns);
        holder.holder.activity.patternList.setAdapter(holder.holder.activity.patternAdapter);
        holder.holder.activity.blurLayout.setVisibility(View.GONE);
    }
}
