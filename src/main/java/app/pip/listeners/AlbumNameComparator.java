/*
 * Sorts Album objects alphabetically by album name, ignoring case, through the raw Comparator
 * interface.
 */
package app.pip.listeners;

import com.alvaza.collage.editor.beauty.Model_Classes.Album;
import com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity;

import java.util.Comparator;

public class AlbumNameComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        Album album1, album2;
        album1 = (Album) object1;
        album2 = (Album) object2;
        // Both arguments are cast to Album, so any other type throws ClassCastException. For
        // example, "beach" sorts before "Camera" because 'b' comes before 'c'.
        return album1.getAlbumName().compareToIgnoreCase(album2.getAlbumName());
    }

    /**
     * The activity argument is accepted but never stored.
     */
    public AlbumNameComparator(ImageSelectionActivity activity) {
    }
}
