package app.collage.editor.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.SettingSreenActivity;

public class PhotoFormatDialogListener implements DialogInterface.OnClickListener {
    public final SettingSreenActivity activity;

    public PhotoFormatDialogListener(SettingSreenActivity activity) {
        this.activity = activity;
    }

    /**
     * which 0 stores ".jpg" and which 1 stores ".png" under photoFormatKey. Any other index saves
     * nothing, but the dialog is still dismissed.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Mode 0 is MODE_PRIVATE. commit finishes the write before updateLabels runs.
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.prefsName, 0);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                this.activity.preferencesEditor.putString(CollageUtils.photoFormatKey, ".jpg");
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Format .jpg", Toast.LENGTH_LONG).show();
                break;
            case 1:
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.prefsName, 0);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                this.activity.preferencesEditor.putString(CollageUtils.photoFormatKey, ".png");
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Format .png", Toast.LENGTH_LONG).show();
                break;
        }
        // This dismisses activity.dialog, not the dialog passed in as the argument.
        this.activity.dialog.dismiss();
    }
}
