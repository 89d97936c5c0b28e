package app.tracking2;

/**
 * Constants belonging to SDK.
 */
public final class SdkConstants {

    /**
     * Version labels kept as strings, compared as text rather than as numbers.
     */
    public static final String VERSION_1_0 = "1.0";
    public static final String VERSION_2_0 = "2.0";

    public static final String BUILD_TYPE = "release";

    /**
     * Compile-time constant, so code guarded by it is dropped from release builds.
     */
    public static final boolean DEBUG = false;

    /**
     * Local SDK package name
     */
    public static final String PACKAGE_NAME = "com.talvetra.autotracker.android.sdk";

}
