/*
 * Runs when the user confirms deleting a thumbnail. If the file still exists, the adapter's
 * removeFromMediaStore removes it. The album activity then finishes and restarts from its own
 * Intent, with both transitions set to 0 so the reload shows no animation.
 */
package app.gallery.album.listeners;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final PopupActionListener parent;
    public DeleteConfirmListener(PopupActionListener popupActionListener) {
        parent = popupActionListener;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        if (parent.holder.file.exists()) {
            parent.holder.adapter.removeFromMediaStore(parent.holder.adapter.activity.getContentResolver(), parent.holder.file);
        }
        // The list is refreshed before the restart, even though the activity is about to finish.
        parent.holder.adapter.activity.adapter.notifyDataSetChanged();
        parent.holder.adapter.activity.finish();
        parent.holder.adapter.activity.overridePendingTransition(0, 0);
        parent.holder.adapter.activity.startActivity(parent.holder.adapter.activity.getIntent());
        parent.holder.adapter.activity.overridePendingTransition(0, 0);
    }
}
