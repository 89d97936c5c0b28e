/*
 * Sends the monitor's messages to logcat under the tag "apm". It also reads the APM strategy's
 * debug flag.
 */
package app.device2;

import android.util.Log;

import apm.config.ApmStrategy;
import app.radar.ApmManager;

/**
 * The performance monitor's log: debug and error lines and caught throwables, to Android's log.
 */
public class LogUtils {
    private static final String TAG = "apm";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Uses String.format with the default locale. A mismatched format throws
     * IllegalFormatException.
     */
    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * printThrowable and logThrowable both log at warn level. printThrowableTrace logs the stack
     * as error text, and reportThrowable logs at error level with the message "reported".
     */
    public static void printThrowable(Throwable e) {
        Log.w(TAG, e);
    }

    public static void printThrowableTrace(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public static void logThrowable(Throwable e) {
        Log.w(TAG, e);
    }

    public static void reportThrowable(Throwable e) {
        Log.e(TAG, "reported", e);
    }

    /**
     * Whether the APM strategy asks for debug logging.
     */
    public static boolean isEnabled() {
        // A null strategy counts as disabled.
        ApmStrategy strategy = ApmManager.INSTANCE.getStrategy();
        return strategy != null && strategy.getDebugLog();
    }
}
