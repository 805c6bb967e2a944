/*
 * Wraps the app's private "MyPref" SharedPreferences file, where every value is stored as a string
 * through savePreference. Lists are serialised to JSON with Gson and stored as one string.
 * getFilter maps a filter-list position to a new GPUImage filter of fixed strength.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * String preferences in the "MyPref" file (unset reads as "0"), a stored string list, and the
 * image filters of the filter list.
 */
public class AppHelper {
    public static final String PREFS_NAME = "MyPref";

    public static String getPreference(Context context, String key) {
        // A key that was never set and a key saved as "0" read the same.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void savePreference(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    /** Stores the list as a JSON array under key. */
    public static void saveList(Context context, ArrayList<String> list, String key) {
        // The JSON shares the key space with plain preferences, so getPreference on this key
        // returns the raw JSON text.
        savePreference(context, key, new Gson().toJson(list));
    }

    /** The list saveList stored under key, or an empty list. */
    public static ArrayList<String> getList(Context context, String key) {
        // The null default here, unlike the "0" of getPreference, lets an unset key give an empty
        // list.
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which Gson
        // needs to build a list of strings.
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * The filter at position index of CommonUtils.getFilterList(): Original, Sepia, Gray, Invert,
     * Contrast, Bright, Saturate, Exposure, Hue, Warm, Cool. Any other index gives no change.
     */
    public static GPUImageFilter getFilter(Context context, int index) {
        // Each call returns a new filter instance.
        switch (index) {
            case 1:
                return new GPUImageSepiaToneFilter();
            case 2:
                return new GPUImageGrayscaleFilter();
            case 3:
                return new GPUImageColorInvertFilter();
            case 4:
                // Strengths are fixed: contrast 1.5, brightness +0.15, saturation 1.8, exposure
                // +0.5 and a 90-degree hue turn. The neutral values are 1, 0, 1, 0 and 0 in that
                // order.
                return new GPUImageContrastFilter(1.5f);
            case 5:
                return new GPUImageBrightnessFilter(0.15f);
            case 6:
                return new GPUImageSaturationFilter(1.8f);
            case 7:
                return new GPUImageExposureFilter(0.5f);
            case 8:
                return new GPUImageHueFilter(90.0f);
            case 9:
                // Red, green and blue multipliers: red up 10% and blue down 20%. Case 10 mirrors
                // this to cool the image.
                return new GPUImageRGBFilter(1.1f, 1.0f, 0.8f);
            case 10:
                return new GPUImageRGBFilter(0.8f, 1.0f, 1.1f);
            default:
                return new GPUImageFilter();
        }
    }
}
