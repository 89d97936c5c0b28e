/*
 * Compile-time constants for the app build: build type, debug flag, package name and version.
 */
package app.config7;

public final class AppConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.talvetra.momo.android";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
