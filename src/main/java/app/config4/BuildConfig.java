package app.config4;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.talvetra.motracing";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
