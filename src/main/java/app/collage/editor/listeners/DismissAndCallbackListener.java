/*
 * Dialog button handler that first dismisses the dialog and then calls the activity's saveImage,
 * whichever button was pressed.
 */
package app.collage.editor.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class DismissAndCallbackListener implements DialogInterface.OnClickListener {
  public final EditorActivity activity;

  public DismissAndCallbackListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.saveImage();
  }
}
