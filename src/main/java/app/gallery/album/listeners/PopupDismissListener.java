/*
 * Dismiss callback for the thumbnail popup that does nothing; its constructor argument is ignored.
 */
package app.gallery.album.listeners;

import app.gallery.album.popup.ActionPopupMenu;

public class PopupDismissListener implements ActionPopupMenu.ActionPopupDismissListener{
    public PopupDismissListener(ThumbnailClickListener paramThumbnailClickListener) {

    }
    public void onDismiss() {}
}
