package app.netlib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.example.mdp.netlib";
  public static final String BUILD_TYPE = "release";
}
