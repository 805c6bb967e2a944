/*
 * Click handler that only hands the main screen's rate-us dialog to CollageUtils.dismissDialog; it
 * changes no preference and does not finish the activity.
 */
package app.collage.editor.handlers;

import android.view.View;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.MainActivity;

public class ResetPrefsListener implements View.OnClickListener {
    public final MainActivity activity;

    public ResetPrefsListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        CollageUtils.dismissDialog(this.activity.rateUsDialog);
    }
}
