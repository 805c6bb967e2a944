package app.collage.editor.handlers;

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
     * which 0 stores 1024 and which 1 stores 720 under photoSizeKey. Any other index saves
     * nothing, but the dialog is still dismissed.
     */
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Mode 0 is MODE_PRIVATE. commit finishes the write before updateLabels runs.
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.prefsName, 0);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                this.activity.preferencesEditor.putInt(CollageUtils.photoSizeKey, 1024);
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Size 1024.", Toast.LENGTH_LONG).show();
                break;
            case 1:
                this.activity.preferences = this.activity.getSharedPreferences(CollageUtils.prefsName, 0);
                this.activity.preferencesEditor = this.activity.preferences.edit();
                this.activity.preferencesEditor.putInt(CollageUtils.photoSizeKey, 720);
                this.activity.preferencesEditor.commit();
                this.activity.updateLabels();
                Toast.makeText(this.activity, "Set Photo Size 720.", Toast.LENGTH_LONG).show();
                break;
        }
        // This dismisses activity.dialog, not the dialog passed in as the argument.
        this.activity.dialog.dismiss();
    }
}
