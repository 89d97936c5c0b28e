/*
 * Fixed build constants: package name, debug flag, version code and name, and build type.
 */
package app.util2;

public final class AppConfig {

    public static final String packageName = "com.talvetra.mmutil";
    public static final boolean debug = false;
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
    public static final String buildType = "release";
}
