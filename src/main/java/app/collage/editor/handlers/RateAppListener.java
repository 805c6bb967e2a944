package app.collage.editor.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.collage.util.CollageUtils;
import app.util.CommonUtils;

import com.alvaza.collage.editor.beauty.MainActivity;

public class RateAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.prefsEditor.putString(CollageUtils.rateKey, CollageUtils.rateValue);
        // commit writes synchronously, so the value is on disk before the store page opens.
        this.activity.prefsEditor.commit();
        CollageUtils.dismissDialog(this.activity.rateUsDialog);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries none of the flags added above and has no catch of its
            // own.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CommonUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(this.activity.getPackageName()).toString())));
        }
    }
}
