package app.analytics;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityOrientationFixer {

  /** Sets the activity's screen orientation to 3 (behind) when it is a fixed orientation. */
  public static void overrideScreenOrientation(Activity paramActivity) {
    try {
      Field mActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
      mActivityInfoField.setAccessible(true);
      ActivityInfo mActivityInfo = (ActivityInfo) mActivityInfoField.get(paramActivity);
      if (isRestrictedOrientation(mActivityInfo.screenOrientation)) {
        mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
      }
    } catch (Exception e) {
    }
  }

  /** On API 26 and 27, overrides the orientation of translucent or floating activities. */
  public static void applyOreoOrientationFix(Activity paramActivity) {
    // Limited to API 26 and 27, where a translucent or floating activity with a fixed orientation
    // can crash at launch.
    int i = Build.VERSION.SDK_INT;
    if ((i == Build.VERSION_CODES.O || i == Build.VERSION_CODES.O_MR1) && isTranslucentOrFloating(paramActivity))
      overrideScreenOrientation(paramActivity);
  }

  /**
   * Covers the fixed and sensor-locked landscape and portrait values, including the user- and
   * locked variants 11, 12 and 14.
   */
  public static boolean isRestrictedOrientation(int paramInt) {
    return (paramInt == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
        || (paramInt == ActivityInfo.SCREEN_ORIENTATION_LOCKED);
  }

  /**
   * Reads the internal Window styleable and calls the hidden ActivityInfo check; returns false if
   * reflection fails.
   */
  public static boolean isTranslucentOrFloating(Activity paramActivity) {
    boolean result = false;
    try {
      Field fields = Class.forName("com.android.internal.R$styleable").getDeclaredField("Window");
      fields.setAccessible(true);
      TypedArray ta = paramActivity.obtainStyledAttributes((int[]) fields.get(null));
      Method m =
          ActivityInfo.class.getDeclaredMethod("isTranslucentOrFloating", TypedArray.class);
      m.setAccessible(true);
      result = (boolean) m.invoke(null, ta);
    } catch (Exception e) {
    }

    return result;
  }
}
