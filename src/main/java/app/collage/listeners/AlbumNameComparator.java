/*
 * Orders Album objects by name, alphabetically and ignoring case, to sort an album list; the
 * activity passed to the constructor is not kept.
 */
package app.collage.listeners;

import com.alvaza.collage.editor.beauty.Model_Classes.Album;
import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;

import java.util.Comparator;

public class AlbumNameComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Both arguments are cast to Album, so any other type throws ClassCastException.
        return ((Album) obj).getAlbumName().compareToIgnoreCase(((Album) obj2).getAlbumName());
    }

    public AlbumNameComparator(PhotoSelectionForCollageActivity activity) {
    }
}
