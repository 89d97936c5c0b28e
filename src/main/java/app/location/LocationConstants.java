/*
 * Compile-time settings: a debug switch fixed at false, plus package-name and build-type strings.
 */
package app.location;

public final class LocationConstants {

    public static final boolean DEBUG = false;

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.talvetra.location";
    /**
     * 打包类型
     */
    public static final String BUILD_TYPE = "release";

}
