/*
 * Retrofit callback for the one-time install-count post; its outcome sets the flag that
 * MainActivity checks.
 */
package app.collage.editor.beauty.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.evvivo.lib.models.AppCount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the install-count post. A successful answer stores countKey, so MainActivity posts
 * the count only once; a failure leaves it unset and the next launch tries again.
 */
public class PostCountCallback implements Callback<AppCount> {
    public final MainActivity activity;

    public PostCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppCount> call, Response<AppCount> response) {
        // Only an HTTP success sets the flag; an error status, like a network failure, leaves it
        // unset.
        if (response.isSuccessful()) {
            SharedPreferences.Editor editor = activity.getSharedPreferences(CollageUtils.countPrefsName, Context.MODE_PRIVATE).edit();
            // Any stored value counts as done; 1 is written under countKey in the countPrefsName
            // preferences.
            editor.putString(CollageUtils.countKey, "1");
            // commit() writes synchronously, so the flag is on disk before this method returns.
            editor.commit();
        }
    }

    /**
     * Nothing is written, so the next launch posts the count again.
     */
    @Override
    public void onFailure(Call<AppCount> call, Throwable t) {
    }
}
