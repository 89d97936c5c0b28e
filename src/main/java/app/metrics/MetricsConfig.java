/*
 * Compile-time constants for a release build with debugging off, plus the module's package name.
 */
package app.metrics;

public final class MetricsConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.talvetra.android.network.metrics";
}
