package app.config5;

public final class BuildConfig {
  public static final String packageName = "com.example.mk.fdt";

  public static final String buildType = "release";

  public static final boolean debugEnabled = false;
}
