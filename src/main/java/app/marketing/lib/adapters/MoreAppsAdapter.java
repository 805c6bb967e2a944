/*
 * RecyclerView twin of AppGridAdapter. onCreateViewHolder inflates the same row layout,
 * AppViewHolder caches its icon and name views, and onBindViewHolder fills them and binds the tap
 * to AppGridAdapter.openApp.
 */
package app.marketing.lib.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivo.lib.models.Application;

import java.util.List;

/**
 * Horizontal row of other apps on the home screen: icon and name; a tap opens the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {
    public Context context;
    public List<Application> apps;

    public MoreAppsAdapter(Context context, List<Application> apps) {
        this.context = context;
        this.apps = apps;
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public AppViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.imgIcon);
            name = (TextView) view.findViewById(R.id.txtAppName);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Captured as final for the click listener. Rebinding a recycled holder installs a new
        // listener, so a tap opens the row's current app.
        final Application app = apps.get(position);
        // Glide's request lifecycle follows the context given, and the placeholder shows until the
        // icon loads.
        Glide.with(context).load(app.getIcon())
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                .into(holder.icon);
        holder.name.setText(app.getAppName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppGridAdapter.openApp(context, app);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so after apps changes the adapter has to be notified to redraw.
        return apps.size();
    }
}
