/*
 * Compile-time build constants: package name, build type, debug flag, version code and version
 * name.
 */
package app.apng;

public final class ApngConfig {
  public static final String APP_PACKAGE = "com.example.apng";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
