/*
 * One shared, app-wide map from string keys to loaded Typeface objects.
 */
package app.share;

import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {

    public static HashMap<String,Typeface> typefaces = new HashMap<>();

}
