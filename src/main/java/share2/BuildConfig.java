package share2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean isDebug = false;
  public static final String sharePackage = "com.talvetra.android.router.share";
  public static final String buildType = "release";
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
}
