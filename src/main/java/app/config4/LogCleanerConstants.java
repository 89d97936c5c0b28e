/*
 * Holds a single constant, the log tag string LogCleaner, exposed as TAG.
 */
package app.config4;

/**
 * Log清理常量
 */

public final class LogCleanerConstants {

    public static final String TAG = "LogCleaner";
}
