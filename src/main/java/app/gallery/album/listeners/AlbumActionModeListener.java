package app.gallery.album.listeners;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;

/**
 * Drives multi-select on the album grid. It keeps the adapter's checkedItems array and
 * selectedItems map in step with the checked rows, and starts the share or delete task from the
 * action bar.
 */
public class AlbumActionModeListener implements AbsListView.MultiChoiceModeListener {
    public final ActivityMyAlbum album;
    public AlbumActionModeListener(ActivityMyAlbum paramActivity) {
        album = paramActivity;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem paramMenuItem) {
        switch (paramMenuItem.getItemId()) {
            case R.id.menu_share:
                // The tasks are inner classes of the album, so they are created through that
                // instance.
                album.new ShareSelectedTask().execute();
                return true;
            case R.id.menu_delete:
                album.new DeleteSelectedTask().execute();
                return true;
        }
        // Any other menu item is still reported as handled.
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu paramMenu) {
        // Stored on the album here and set back to null in onDestroyActionMode.
        ActivityMyAlbum.setActionMode(album, actionMode);
        album.adapter.resetSelection();
        actionMode.getMenuInflater().inflate(R.menu.menu_setting, paramMenu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Clears every checked flag, then the selection map, redraws and drops the stored mode.
        // The loop ends only through the return, once i reaches the array length.
        int i = 0;
        do {
            ActivityMyAlbum.AlbumAdapter adapter = album.adapter;
            if (i >= adapter.checkedItems.length)
            {
                adapter.selectedItems.clear();
                album.adapter.notifyDataSetChanged();
                ActivityMyAlbum.setActionMode(album, null);
                return;
            }
            adapter.checkedItems[i] = false;
            i++;
        } while (true);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
        // The count comes from the grid, not from selectedItems, e.g. "3 Selected".
        actionMode.setTitle(album.gridView.getCheckedItemCount() + " Selected");
        ActivityMyAlbum.AlbumAdapter adapter = album.adapter;
        // position indexes checkedItems directly, so it must be below its length. Unchecked
        // rows are removed from the map, not stored as false.
        adapter.checkedItems[position] = checked;
        if(checked){
            adapter.selectedItems.put(position, checked);
        }else {
            adapter.selectedItems.delete(position);
        }
        album.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu paramMenu) {
        return true;
    }


}
