/*
 * Plain holder handed to ActionPopupMenu.addActionItem, which reads the icon and title through the
 * getters to build a row and reports actionId when that row is tapped. A null icon or title hides
 * that part of the row.
 */
package app.gallery.album.popup;

import android.graphics.drawable.Drawable;

/**
 * One row of an ActionPopupMenu: the id reported when it is chosen, its title and icon.
 */
public class ActionItem {
    public int actionId;
    public String title;
    public Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
