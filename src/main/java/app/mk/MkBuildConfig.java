/*
 * Fixed build flags; DEBUG is a constant false, so code it guards never runs.
 */
package app.mk;

public final class MkBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.normelix.mk.core";

  public static final String BUILD_TYPE = "release";
}
