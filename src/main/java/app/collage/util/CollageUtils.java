/*
 * Holds constants and static fields read by several screens, so a value written in one activity,
 * such as selectedImagePath or the loaded catalogues, stays visible to the next until overwritten.
 * The small helpers close dialogs and format byte counts for display.
 */
package app.collage.util;

import android.app.Dialog;
import android.view.View;

import app.share.AppShare;

import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Values shared by the screens: panel visibilities, preference names and keys, selection colours,
 * and the state one screen writes and the next reads (the picked image, the sticker packs, the
 * pattern sets).
 */
public class CollageUtils {

    /** Visibility of a panel that is shown. "shown" is its short name. */
    public static final int LAYER_SHOWN = View.VISIBLE;
    public static final int shown = LAYER_SHOWN;

    /** Visibility of a panel that is hidden. "hidden" is its short name. */
    public static final int LAYER_HIDDEN = View.GONE;
    public static final int hidden = LAYER_HIDDEN;

    /** Path of the image a picker returned. */
    public static String selectedImagePath;

    /** The sticker-pack catalogue as last loaded. */
    public static ArrayList<StickerData> stickerList = new ArrayList<>();

    /** The pattern-set catalogue as last loaded. */
    public static ArrayList<Background> patterns = new ArrayList<>();

    /** Settings file: photo size (int 1024 or 720) and format (".jpg" or ".png"). */
    public static final String PREFS_NAME = "photo_settings";
    public static final String KEY_PHOTO_SIZE = "photo_size";
    public static final String KEY_PHOTO_FORMAT = "photo_format";

    /**
     * Concatenated once when CollageUtils is initialised, so it keeps the AppShare.storeUrl value
     * of that moment.
     */
    public static final String SHARE_TEXT = "Download this amazing app. : " + AppShare.storeUrl;

    /** The rate-us answer: rateKey holds rateValue once the user went to rate the app. */
    public static final String ratePrefsName = "rate_prefs";
    public static final String rateKey = "rated";
    public static final String rateValue = "yes";

    /** countKey is non-empty once the install count was posted. */
    public static final String countPrefsName = "count_prefs";
    public static final String countKey = "count_posted";

    /** Colour resources of a selected and an unselected tool. */
    public static final int selectedColor = R.color.Button_Selected_Color;
    public static final int normalColor = R.color.Button_Normal_Color;

    /**
     * Does nothing for null or for a dialog that is not showing, so callers can run it on any exit
     * path.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A readable size such as "512 B", "12.3 KB" or "1.2 MB". */
    public static String formatFileSize(long bytes) {
        // Values below 1024, negatives included, come back as whole bytes: 512 gives "512 B" and
        // -5 gives "-5 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 per step and stops at TB: 5,242,880 bytes is 5120 KB, then 5 MB;
        // anything beyond a terabyte stays in TB, such as "2048 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The "0.#" pattern keeps at most one decimal, rounds half-even and drops a trailing zero,
        // so 1.25 gives "1.2" and 5.0 gives "5".
        return new DecimalFormat("0.#").format(value) + " " + units[unit];
    }
}
