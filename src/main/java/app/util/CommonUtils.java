package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import app.collage.util.CollageUtils;

import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.Model_Classes.Crop;
import com.alvaza.collage.editor.beauty.Model_Classes.Filter;
import com.alvaza.collage.editor.beauty.Model_Classes.Ratio;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.Model_Classes.TextShadow;
import com.alvaza.collage.editor.beauty.R;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {
  public static double multiplyAddDouble(double first, double second, double third, double offset) {
    return first * second * third + offset;
  }




  public static float scaleAndShiftFloat(float value, float origin, float scale, float offset) {
    return (value - origin) * scale + offset;
  }

  /**
   * Multiplies before dividing, and the division truncates toward zero. For example, (7 - 2) * 3 /
   * 2 = 7. A zero denominator throws ArithmeticException, and a large product can overflow before
   * the division.
   */
  public static int scaleRangeInt(int value, int origin, int numerator, int denominator) {
    return (value - origin) * numerator / denominator;
  }

  /**
   * A null value counts as "null", so it adds 4.
   */
  public static int lengthPlusOffset(Object value, int offset) {
    return String.valueOf(value).length() + offset;
  }

  public static ActionBar setupToolbar(AppCompatActivity activity, Toolbar toolbar, boolean displayHome, boolean showTitle, CharSequence title) {
    activity.setSupportActionBar(toolbar);
    activity.getSupportActionBar().setDisplayShowHomeEnabled(displayHome);
    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showTitle);
    activity.getSupportActionBar().setTitle(title);
    return activity.getSupportActionBar();
  }


  /**
   * Capacity only sizes the initial buffer, and longer results still grow it. A negative capacity
   * throws NegativeArraySizeException.
   */
  public static String buildString(int capacity, String prefix, int value) {
    return new StringBuilder(capacity).append(prefix).append(value).toString();
  }

  public static String buildString(int capacity, String prefix, int first, String separator, int second) {
    return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
  }


  /**
   * Null arguments in these concat helpers appear as "null" in the result.
   */
  public static String concatInt(String text, int value) {
    return text + value;
  }

  public static String concatObject(String text, Object value) {
    return text + value;
  }

  public static String concatObjectAndString(String prefix, Object value, String suffix) {
    return prefix + value + suffix;
  }

  public static String concatTwo(String first, String second) {
    return first + second;
  }

  public static String concatThree(String first, String second, String third) {
    return first + second + third;
  }

  /**
   * These append helpers change the caller's builder, and the returned string includes whatever it
   * already held.
   */
  public static String appendObjectAndString(StringBuilder builder, Object value, String suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }

  public static String appendTwoStrings(StringBuilder builder, String first, String second) {
    builder.append(first);
    builder.append(second);
    return builder.toString();
  }

  public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
    builder.append(parser.getPositionDescription());
    builder.append(suffix);
    return builder.toString();
  }

  public static StringBuilder buildStringBuilder(int capacity, String first, String second, String third, String fourth) {
    return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
  }

  public static StringBuilder newStringBuilder(String text) {
    return new StringBuilder().append(text);
  }

  public static void addTextShadow(int first, int second, int third, ArrayList list) {
    list.add(new TextShadow(first, second, third));
  }

  public static void setDrawableFromResource(Activity activity, int drawableId, ImageView imageView) {
    imageView.setImageDrawable(activity.getResources().getDrawable(drawableId));
  }

  public static StringBuilder buildConcatObject(String prefix, Object value, String suffix) {
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }

  public static StringBuilder buildConcatTwo(String first, String second) {
    return new StringBuilder().append(first).append(second);
  }

  /**
   * The tag is the last argument. The logged text is message followed by value.
   */
  public static void logVerbose(String message, Object value, String tag) {
    Log.v(tag, message + value);
  }

  /** Internal folder (under getFilesDir()) that downloaded sticker packs unzip into. */
  private static final String STICKER_FOLDER = "stickers";

  /** Internal folder (under getFilesDir()) that downloaded pattern sets unzip into. */
  private static final String PATTERN_FOLDER = "PatternImage";

  /**
   * Filter names in list order; AppHelper.getFilter builds the filter for the same position.
   */
  private static final String[] FILTER_NAMES = {"Original", "Sepia", "Gray", "Invert", "Contrast",
      "Bright", "Saturate", "Exposure", "Hue", "Warm", "Cool"};

  private static final int[] FILTER_THUMBS = {R.drawable.filter_original, R.drawable.filter_sepia,
      R.drawable.filter_gray, R.drawable.filter_invert, R.drawable.filter_contrast,
      R.drawable.filter_bright, R.drawable.filter_saturate, R.drawable.filter_exposure,
      R.drawable.filter_hue, R.drawable.filter_warm, R.drawable.filter_cool};

  /** Downloadable pattern sets: title (also the zip and folder name), list image, size text. */
  private static final String[] PATTERN_TITLES = {"Dots", "Stripes", "Hearts"};

  private static final int[] PATTERN_IMAGES = {R.drawable.pattern_dots, R.drawable.pattern_stripes,
      R.drawable.pattern_hearts};

  private static final String[] PATTERN_SIZES = {"120 KB", "140 KB", "160 KB"};

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }

  public static void initializeAds(Context context, String appId) {
    MobileAds.initialize(context, appId);
  }

  public static RewardedVideoAd getRewardedVideoAd(Context context) {
    return MobileAds.getRewardedVideoAdInstance(context);
  }

  /**
   * Absolute paths of the files of a downloaded sticker pack, sorted by name. A pack unzips into
   * getFilesDir()/stickers/<directoryName>/, so an empty list means it is not downloaded.
   */
  public static ArrayList<String> getDirectoryFiles(String directoryName, Context context) throws IOException {
    return listFiles(new File(new File(context.getFilesDir(), STICKER_FOLDER), directoryName));
  }

  /**
   * Absolute paths of the full-size images of a downloaded pattern set (getFilesDir()/PatternImage/
   * <title>_img/), sorted by name; empty when the set is not downloaded.
   */
  public static ArrayList<String> getPatternFiles(String title, Context context) throws IOException {
    return getFolderFiles(title + "_img", context);
  }

  /**
   * Absolute paths of the files in getFilesDir()/PatternImage/<folderName>/ ("<title>_thumb" or
   * "<title>_img"), sorted by name so thumbnails and images pair up by position.
   */
  public static ArrayList<String> getFolderFiles(String folderName, Context context) throws IOException {
    return listFiles(new File(new File(context.getFilesDir(), PATTERN_FOLDER), folderName));
  }

  private static ArrayList<String> listFiles(File folder) throws IOException {
    ArrayList<String> paths = new ArrayList<>();
    File[] files = folder.listFiles();
    if (files == null) {
      return paths;
    }
    Arrays.sort(files);
    for (File file : files) {
      if (file.isFile()) {
        paths.add(file.getCanonicalPath());
      }
    }
    return paths;
  }

  /** Names of the files in the asset folder, e.g. "gradient". */
  public static ArrayList<String> getAssetFiles(Context context, String folder) {
    ArrayList<String> names = new ArrayList<>();
    try {
      names.addAll(Arrays.asList(context.getAssets().list(folder)));
    } catch (IOException e) {
      ErrorLogger.log(e);
    }
    return names;
  }

  /** Background colours (ARGB ints). */
  public static ArrayList<Integer> getColorList() {
    int[] colors = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
        0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
        0xFFCDDC39, 0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E};
    ArrayList<Integer> list = new ArrayList<>();
    for (int color : colors) {
      list.add(color);
    }
    return list;
  }

  /** Text, text-background and shadow colours (ARGB ints). */
  public static ArrayList<Integer> getTextColorList() {
    int[] colors = {0xFF000000, 0xFFFFFFFF, 0xFFFF4359, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A,
        0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFFE91E63, 0xFF795548,
        0xFF607D8B, 0xFF9E9E9E};
    ArrayList<Integer> list = new ArrayList<>();
    for (int color : colors) {
      list.add(color);
    }
    return list;
  }

  /** The filter chips; position i is the filter AppHelper.getFilter(context, i) returns. */
  public static ArrayList<Filter> getFilterList() {
    ArrayList<Filter> list = new ArrayList<>();
    for (int i = 0; i < FILTER_NAMES.length; i++) {
      list.add(new Filter(FILTER_THUMBS[i], FILTER_NAMES[i]));
    }
    return list;
  }

  /** Aspect ratios in the order CollageActivity.applyAspectRatio expects. */
  public static ArrayList<Ratio> getRatioList() {
    ArrayList<Ratio> list = new ArrayList<>();
    list.add(new Ratio("1:1", R.drawable.ratio_1_1));
    list.add(new Ratio("4:5", R.drawable.ratio_4_5));
    list.add(new Ratio("5:4", R.drawable.ratio_5_4));
    list.add(new Ratio("3:4", R.drawable.ratio_3_4));
    list.add(new Ratio("4:3", R.drawable.ratio_4_3));
    list.add(new Ratio("9:16", R.drawable.ratio_9_16));
    list.add(new Ratio("16:9", R.drawable.ratio_16_9));
    return list;
  }

  /** Crop presets; the first is a free crop, the others fix the aspect ratio left:right. */
  public static ArrayList<Crop> getCropList() {
    ArrayList<Crop> list = new ArrayList<>();
    list.add(new Crop(R.drawable.ic_crop, "Free", 0, 0));
    list.add(new Crop(R.drawable.ratio_1_1, "1:1", 1, 1));
    list.add(new Crop(R.drawable.ratio_4_5, "4:5", 4, 5));
    list.add(new Crop(R.drawable.ratio_5_4, "5:4", 5, 4));
    list.add(new Crop(R.drawable.ratio_3_4, "3:4", 3, 4));
    list.add(new Crop(R.drawable.ratio_4_3, "4:3", 4, 3));
    list.add(new Crop(R.drawable.ratio_9_16, "9:16", 9, 16));
    list.add(new Crop(R.drawable.ratio_16_9, "16:9", 16, 9));
    return list;
  }

  /**
   * Sticker pack catalogue. Each pack downloads as <directoryName>.zip holding the folder
   * <directoryName>/ with the sticker images.
   */
  public static ArrayList<StickerData> getStickerList() {
    ArrayList<StickerData> list = new ArrayList<>();
    list.add(new StickerData("Emoji", R.drawable.sticker_emoji, R.drawable.sticker_emoji, "emoji", "Emoji faces"));
    list.add(new StickerData("Love", R.drawable.sticker_love, R.drawable.sticker_love, "love", "Hearts and love"));
    list.add(new StickerData("Party", R.drawable.sticker_party, R.drawable.sticker_party, "party", "Party time"));
    return list;
  }

  /**
   * Background menu: 0 is the colour row, 1 the gradient row, then one entry per pattern set,
   * marked downloaded when its images are on disk.
   */
  public static ArrayList<Background> getBackgroundList(Context context) {
    ArrayList<Background> list = new ArrayList<>();
    list.add(new Background("Color", R.drawable.bg_color, true));
    list.add(new Background("Gradient", R.drawable.bg_gradient, true));
    for (int i = 0; i < PATTERN_TITLES.length; i++) {
      list.add(new Background(PATTERN_TITLES[i], PATTERN_IMAGES[i], isPatternDownloaded(PATTERN_TITLES[i], context)));
    }
    return list;
  }

  /**
   * Pattern store catalogue. Each set downloads as <title>.zip holding the folders <title>_thumb/
   * and <title>_img/ with the same file names.
   */
  public static ArrayList<Background> getPatternList(Context context) {
    ArrayList<Background> list = new ArrayList<>();
    for (int i = 0; i < PATTERN_TITLES.length; i++) {
      list.add(new Background(PATTERN_TITLES[i], PATTERN_IMAGES[i], PATTERN_IMAGES[i], PATTERN_IMAGES[i],
          isPatternDownloaded(PATTERN_TITLES[i], context), PATTERN_SIZES[i]));
    }
    return list;
  }

  private static boolean isPatternDownloaded(String title, Context context) {
    try {
      return getPatternFiles(title, context).size() > 0;
    } catch (IOException e) {
      ErrorLogger.log(e);
      return false;
    }
  }

  /** A mutable ARGB_8888 copy of the photo, which the background blur then works on. */
  public static Bitmap getBackgroundBitmap(Bitmap bitmap) {
    return bitmap.copy(Bitmap.Config.ARGB_8888, true);
  }

  /**
   * The strong background blur (a 0.4 scale copy blurred with radius 8), done in software so it
   * needs no RenderScript.
   */
  public static Bitmap blurBitmap(Bitmap bitmap, Context context) {
    return fastBlur(bitmap, 0.4f, 8);
  }

  /**
   * Blur of a copy of the bitmap scaled by scale: the copy is shrunk by the radius and stretched
   * back with filtering, which spreads each pixel over about radius pixels.
   */
  public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
    int width = Math.max(1, Math.round(source.getWidth() * scale));
    int height = Math.max(1, Math.round(source.getHeight() * scale));
    int step = Math.max(1, radius);
    Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / step), Math.max(1, height / step), true);
    return Bitmap.createScaledBitmap(small, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
  }

  /**
   * Writes the bitmap to <external storage>/<folder_name>/<name>_<time><format> and returns the
   * file's absolute path (null when writing fails). The Settings screen's photo size (the longer
   * side, 1024 or 720) and format (".jpg" or ".png") apply.
   */
  public static String saveBitmap(Context context, Bitmap bitmap, String name) {
    SharedPreferences preferences = context.getSharedPreferences(CollageUtils.PREFS_NAME, Context.MODE_PRIVATE);
    int size = preferences.getInt(CollageUtils.KEY_PHOTO_SIZE, 1024);
    String format = preferences.getString(CollageUtils.KEY_PHOTO_FORMAT, ".jpg");
    Bitmap output = bitmap;
    int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
    if (longSide != size) {
      float scale = (float) size / longSide;
      output = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
          Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
    File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.folder_name));
    folder.mkdirs();
    File file = new File(folder, name + "_" + System.currentTimeMillis() + format);
    try (OutputStream out = new FileOutputStream(file)) {
      output.compress(".png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
    } catch (IOException e) {
      ErrorLogger.log(e);
      return null;
    }
    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    return file.getAbsolutePath();
  }
}
