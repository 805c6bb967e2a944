/*
 * Orders Album objects alphabetically by name ignoring case, so "beach" and "Beach" compare as
 * equal.
 */
package app.collage.editor.listeners;

import com.alvaza.collage.editor.beauty.Model_Classes.Album;
import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;

import java.util.Comparator;

public class AlbumNameComparator implements Comparator
{
	@Override
	public int compare(Object firstObj, Object secondObj) 
	{
		
		// This is a raw Comparator, so any element that is not an Album throws ClassCastException
		// here.
		Album album1 = (Album)firstObj;
		Album album2 = (Album)secondObj;

		return album1.getAlbumName().compareToIgnoreCase(album2.getAlbumName());
	}

	public AlbumNameComparator(ImageSelectionActivity activity) {}
}
