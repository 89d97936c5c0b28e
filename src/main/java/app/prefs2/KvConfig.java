/*
 * Compile-time constants for the key-value package name, build type and debug switch.
 */
package app.prefs2;

public final class KvConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String KV_PACKAGE = "com.example.app.kv";
    public static final String BUILD_TYPE = "release";
}
