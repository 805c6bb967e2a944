package app.util;

import a.b.i.a.C;
import a.b.i.a.m;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import c.g.a.c.g_2;
import c.j.b.a.e.a.JR;
import c.j.b.a.e.a.LR;
import c.j.b.a.e.a.Ou;

import com.alvaza.collage.editor.beauty.Model_Classes.TextShadow;

import java.util.ArrayList;
import java.util.concurrent.Executor;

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

  public static a.b.i.a.a_2 setupToolbar(m activity, Toolbar toolbar, boolean displayHome, boolean showTitle, CharSequence title) {
    activity.a(toolbar);
    activity.v().d(displayHome);
    activity.v().c(showTitle);
    activity.v().a(title);
    return activity.v();
  }


  /**
   * Message and cause go only to C.c. The returned exception carries neither.
   */
  public static RemoteException createRemoteException(String message, Throwable cause) {
    C.c(message, cause);
    return new RemoteException();
  }

  /**
   * Reads the binder first and then recycles the parcel, so callers must not touch the parcel
   * afterwards.
   */
  public static c.j.b.a.c.a_2 readInterface(Parcel parcel) {
    c.j.b.a.c.a_2 result = c.j.b.a.c.a_2.a_3.a(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }

  public static Ou newTrackedTask(Object value, Executor executor, String name) {
    Ou task = new Ou<>(value, executor);
    C.a(task, name);
    return task;
  }

  /**
   * Capacity only sizes the initial buffer, and longer results still grow it. A negative capacity
   * throws NegativeArraySizeException.
   */
  public static String buildString3(int capacity, String prefix, int value) {
    return new StringBuilder(capacity).append(prefix).append(value).toString();
  }

  public static String buildString5(int capacity, String prefix, int first, String separator, int second) {
    return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString();
  }

  public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
    builder.append(recyclerView.exceptionLabel());
    return builder.toString();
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

  public static StringBuilder buildStringBuilder4(int capacity, String first, String second, String third, String fourth) {
    return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
  }

  public static StringBuilder newStringBuilder(String text) {
    return new StringBuilder().append(text);
  }

  public static void addTextShadow(int first, int second, int third, ArrayList list) {
    list.add(new TextShadow(first, second, third));
  }

  public static void setDrawableFromResource(m activity, int drawableId, ImageView imageView) {
    imageView.setImageDrawable(activity.getResources().getDrawable(drawableId));
  }

  public static void sendBinderToParcel(JR proxy, IInterface callback, int code) {
    Parcel parcel = proxy.a();
    LR.a(parcel, callback);
    proxy.b(code, parcel);
  }

  public static int sumWithCount(int value, int first, int second, int third) {
    return g_2.a(value) + first + second + third;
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
}
