/*
 * Settings dialog handler for the saved photo size. The chosen index stores an int under
 * KEY_PHOTO_SIZE in the app's private preferences, the settings screen refreshes its labels and a
 * toast confirms. Then the activity's dialog is dismissed. The activity's preferences and
 * preferencesEditor fields are reassigned with each save.
 */
package app.collage.editor.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.SettingSreenActivity;

public class PhotoSizeDialogListener implements DialogInterface.OnClickListener {
    public final SettingSreenActivity activity;

    public PhotoSizeDialogListener(SettingSreenActivity activity) {
        this.activity = activity;
    }

    /**
     * which 0 stores 1024 and which 1 stores 720 under KEY_PHOTO_SIZE. Any other index saves
     * nothing, but the dialog is still dismissed.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // commit finishes the write before updateLabels runs.
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.PREFS_NAME, Context.MODE_PRIVATE);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                // Stored with putInt, so readers must use getInt for this key; SharedPreferences
                // throws ClassCastException if it is read back as a string.
                this.activity.preferencesEditor.putInt(CollageUtils.KEY_PHOTO_SIZE, 1024);
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Size 1024.", Toast.LENGTH_LONG).show();
                break;
            case 1:
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.PREFS_NAME, Context.MODE_PRIVATE);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                this.activity.preferencesEditor.putInt(CollageUtils.KEY_PHOTO_SIZE, 720);
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Size 720.", Toast.LENGTH_LONG).show();
                break;
        }
        // The activity's dialog field is dismissed here, not the dialog argument passed in.
        this.activity.dialog.dismiss();
    }
}
