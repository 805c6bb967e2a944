/*
 * Scans assets/fonts once in the constructor, mapping each display name to its asset path.
 * getTypeface then resolves a name through that map and creates typefaces lazily into the static
 * TypefaceCache, keyed by path, so every FontLoader shares them.
 */
package app.font;

import android.content.res.Resources;
import android.graphics.Typeface;

import app.share.TypefaceCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fonts bundled under assets/fonts: their display names (file names without extension) and
 * their typefaces, loaded once into TypefaceCache.
 */
public class FontLoader {
    public final Resources resources;
    public final List<String> fontNames = new ArrayList<>();
    public final HashMap<String, String> fontFiles = new HashMap<>();

    public FontLoader(Resources resources) {
        this.resources = resources;
        try {
            // If listing fails, both collections stay empty and every lookup returns
            // Typeface.DEFAULT.
            for (String file : resources.getAssets().list("fonts")) {
                // Only the last extension is cut, so "A.B.ttf" becomes "A.B". Two files with the
                // same base name both enter fontNames, but fontFiles keeps the later path.
                String name = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
                fontNames.add(name);
                fontFiles.put(name, "fonts/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The typeface of the named font, or Typeface.DEFAULT for an unknown name. */
    public Typeface getTypeface(String name) {
        String path = fontFiles.get(name);
        if (path == null) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = TypefaceCache.typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), path);
            TypefaceCache.typefaces.put(path, typeface);
        }
        return typeface;
    }
}
