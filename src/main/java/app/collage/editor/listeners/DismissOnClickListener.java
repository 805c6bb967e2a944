/*
 * Dialog button handler that only dismisses the dialog; the activity given to the constructor is
 * accepted but not stored.
 */
package app.collage.editor.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class DismissOnClickListener implements DialogInterface.OnClickListener {

  public DismissOnClickListener(EditorActivity activity) {}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
