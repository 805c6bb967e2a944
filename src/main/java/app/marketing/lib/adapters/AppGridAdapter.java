/*
 * Backs a GridView with the apps list. getView inflates or reuses a row, loads the icon with Glide
 * tied to the activity, shows the name, and binds a tap to the static openApp, which
 * MoreAppsAdapter also calls. The list is held by reference, so count and rows follow whatever it
 * contains at the next refresh.
 */
package app.marketing.lib.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.collage.editor.beauty.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evvivo.lib.models.Application;

import java.util.List;

/**
 * Grid of other apps in AppMarketingActivity: icon and name; a tap opens the app's link.
 */
public class AppGridAdapter extends BaseAdapter {
    public Activity activity;
    public List<Application> apps;

    public AppGridAdapter(Activity activity, List<Application> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    /**
     * Opens the app's link (usually its store page) in whatever app handles it.
     */
    public static void openApp(Context context, Application app) {
        // The stored URL is parsed as it is, and any app that handles ACTION_VIEW for it opens it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl())));
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so every part of the row is set again below.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.adapter_more_app, parent, false);
        }
        final Application app = apps.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.imgIcon);
        TextView name = (TextView) view.findViewById(R.id.txtAppName);
        // Glide shows the placeholder until the icon loads, and a new request for the same
        // ImageView replaces the one left by a recycled row.
        Glide.with(activity).load(app.getIcon())
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                .into(icon);
        name.setText(app.getAppName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(activity, app);
            }
        });
        return view;
    }
}
