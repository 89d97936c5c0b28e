package app.util5;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

import androidx.annotation.Keep;

/**
 * Every check returns true from API 24 down, so the earlier checks are constant; from API 26 up
 * they read the running SDK level.
 */
@Keep
public final class SdkLevels {
  /** Returns true if the device SDK is located at least at api 11 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.HONEYCOMB)
  public static boolean isAtLeastApi11() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 12 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.HONEYCOMB_MR1)
  public static boolean isAtLeastApi12() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 14 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public static boolean isAtLeastApi14() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 15 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
  public static boolean isAtLeastApi15() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 16 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN)
  public static boolean isAtLeastApi16() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 17 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static boolean isAtLeastApi17() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 18 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static boolean isAtLeastApi18() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 19 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT)
  public static boolean isAtLeastApi19() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 20 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.KITKAT_WATCH)
  public static boolean isAtLeastApi20() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 21 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP)
  public static boolean isAtLeastApi21() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 22 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.LOLLIPOP_MR1)
  public static boolean isAtLeastApi22() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 23 level. */
  @Deprecated
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.M)
  public static boolean isAtLeastApi23() {
    return true;
  }

  /** Returns true if the device SDK is located at least at api 24 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N)
  public static boolean isAtLeastApi24() {
    // Returns true without checking the device, so code calling it assumes a minimum SDK of at
    // least 24.
    return true;
  }

  /** Returns true if the device SDK is located at least at api 26 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.O)
  public static boolean isAtLeastApi26() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  /** Returns true if the device SDK is located at least at api 28 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
  public static boolean isAtLeastApi28() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
  }

  /** Returns true if the device SDK is located at least at api 29 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q)
  public static boolean isAtLeastApi29() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  /** Returns true if the device SDK is located at least at api 30 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.R)
  public static boolean isAtLeastApi30() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }

  /** Returns true if the device SDK is located at least at api 31 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
  public static boolean isAtLeastApi31() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  /** Returns true if the device SDK is located at least at api 32 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S_V2)
  public static boolean isAtLeastApi32() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
  }

  /** Returns true if the device SDK is located at least at api 33 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
  public static boolean isAtLeastApi33() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }

  /** Returns true if the device SDK is located at least at api 34 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
  public static boolean isAtLeastApi34() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
  }

  /** Returns true if the device SDK is located at least at api 35 level. */
  @Keep
  @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.VANILLA_ICE_CREAM)
  public static boolean isAtLeastApi35() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
  }
}
