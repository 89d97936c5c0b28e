package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String ENGINE_PACKAGE = "com.aliyun.auikits.aiagent.engine.inf";
  public static final String BUILD_TYPE = "release";
}
