/*
 * Retrofit callback for the more-apps list; on a usable answer it fills AppData.apps and binds a
 * MoreAppsAdapter to the activity's row.
 */
package app.collage.editor.beauty.handlers;

import android.view.View;

import app.marketing.lib.adapters.MoreAppsAdapter;
import app.marketing.lib.utils.AppData;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.evvivo.lib.models.ApplicationList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the more-apps request. A successful answer's non-empty list is kept in AppData.apps and
 * shown in the home screen's horizontal row, which stays hidden otherwise (an error answer, or one
 * with no result).
 */
public class AppListCallback implements Callback<ApplicationList> {
    public final MainActivity activity;

    public AppListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
        // Success alone is not enough: a null or empty result leaves the row hidden and
        // AppData.apps untouched.
        if (response.isSuccessful() && response.body().getResult() != null && response.body().getResult().size() > 0) {
            // The list is kept in the shared static AppData.apps as well as given to the new
            // adapter.
            AppData.apps = response.body().getResult();
            activity.appAdapter = new MoreAppsAdapter(activity, AppData.apps);
            activity.moreAppsRecycler.setAdapter(activity.appAdapter);
            activity.marketingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<ApplicationList> call, Throwable t) {
    }
}
