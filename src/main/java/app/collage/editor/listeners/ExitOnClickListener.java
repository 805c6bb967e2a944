/*
 * Dialog button handler that finishes the editor activity, whichever button triggered it, without
 * dismissing the dialog itself.
 */
package app.collage.editor.listeners;

import android.content.DialogInterface;

import com.alvaza.collage.editor.beauty.photo_editor.EditorActivity;

public class ExitOnClickListener implements DialogInterface.OnClickListener {
  public final EditorActivity activity;

  public ExitOnClickListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
