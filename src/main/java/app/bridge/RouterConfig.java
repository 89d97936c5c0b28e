/*
 * Fixed build values; as compile-time constants they are inlined, so code under if (IS_DEBUG) is
 * left out at compile time.
 */
package app.bridge;

/**
 * Build constants of the router module.
 */
public final class RouterConfig {

    public static final boolean IS_DEBUG = false;
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String ROUTER_PACKAGE = "com.talvetra.android.router.momo";
    public static final String BUILD_TYPE = "release";
}
