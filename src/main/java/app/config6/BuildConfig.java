package app.config6;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String BASE_PACKAGE = "com.talvetra.common";
    public static final String BUILD_TYPE = "release";
}
