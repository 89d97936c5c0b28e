/*
 * Build constants for the skin library: build type, debug flag and package name.
 */
package app.skin;

public final class SkinConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.talvetra.skinlib";
}
