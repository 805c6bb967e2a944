/*
 * Click handler that hands the main screen's rate-us dialog to CollageUtils.dismissDialog and then
 * finishes the activity, so the dialog is dealt with before the screen closes.
 */
package app.collage.editor.handlers;

import android.view.View;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.MainActivity;

public class CloseActivityListener implements View.OnClickListener {
    public final MainActivity activity;

    public CloseActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CollageUtils.dismissDialog(this.activity.rateUsDialog);
        this.activity.finish();
    }
}
