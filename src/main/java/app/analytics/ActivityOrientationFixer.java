/*
 * Changes a translucent or floating activity's screen orientation on API 26 and 27 only.
 * applyOreoOrientationFix checks the version and asks isTranslucentOrFloating, which reads the
 * window style through hidden framework members. When that check passes, overrideScreenOrientation
 * changes the activity's own ActivityInfo in place, but only if isRestrictedOrientation finds a
 * fixed portrait, landscape or locked value. Every reflective step sits in a catch-all block, so a
 * missing member leaves the activity unchanged.
 */
package app.analytics;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationFixer {

  /** Sets the activity's screen orientation to 3 (behind) when it is a fixed orientation. */
  public static void overrideScreenOrientation(Activity activity) {
    try {
      // The private field holds the ActivityInfo object the activity uses, so writing its
      // screenOrientation changes that activity directly.
      Field mActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
      mActivityInfoField.setAccessible(true);
      ActivityInfo mActivityInfo = (ActivityInfo) mActivityInfoField.get(activity);
      if (isRestrictedOrientation(mActivityInfo.screenOrientation)) {
        mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
      }
    } catch (Exception e) {
    }
  }

  /** On API 26 and 27, overrides the orientation of translucent or floating activities. */
  public static void applyOreoOrientationFix(Activity activity) {
    int sdkInt = Build.VERSION.SDK_INT;
    if ((sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) && isTranslucentOrFloating(activity))
      overrideScreenOrientation(activity);
  }

  public static boolean isRestrictedOrientation(int orientation) {
    // Only fixed values count; for example SCREEN_ORIENTATION_SENSOR or
    // SCREEN_ORIENTATION_UNSPECIFIED return false and are left as they are.
    return (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
        || (orientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED);
  }

  public static boolean isTranslucentOrFloating(Activity activity) {
    boolean result = false;
    try {
      // The internal styleable Window array lists the window attributes to resolve against the
      // activity's theme.
      Field fields = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
      fields.setAccessible(true);
      TypedArray ta = activity.obtainStyledAttributes((int[]) fields.get(null));
      Method m =
          ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
      m.setAccessible(true);
      // The hidden static method is invoked with a null receiver; any reflective failure leaves
      // result false, so no override happens.
      result = (boolean) m.invoke(null, ta);
    } catch (Exception e) {
    }

    return result;
  }
}
