/*
 * getTag is the path every method takes. It prefixes the tag with TAG_PREFIX and, on API levels
 * below O, clips the result through clipTag. The level methods ask Log.isLoggable with that tag
 * and format only when the level is enabled. logVerbose and logThrowable only build the tag and
 * never check a level.
 */
package app.logging2;

import android.os.Build;
import android.util.Log;

// Tag helpers; the log methods only evaluate their format and write nothing.
public final class TLog {
    /**
     * Length cap applied by clipTag; getTag uses it only before API level O.
     */
    public static final int MAX_TAG_LENGTH = 23;
    public static final String TAG_PREFIX = "TRuntime.";

    /**
     * This concatenates the prefix and tag, then cuts the result to MAX_TAG_LENGTH. "TRuntime." is
     * 9 characters, so tags of up to 14 characters pass unchanged. A 20-character tag gives 29
     * characters and keeps only its first 14.
     */
    public static String clipTag(String tagPrefix, String tag) {
        String fullTag = tagPrefix + tag;
        if (fullTag.length() > MAX_TAG_LENGTH) {
            fullTag = fullTag.substring(0, MAX_TAG_LENGTH);
        }
        return fullTag;
    }

    public static void logVerbose(String tag, String format) {
        // Only the tag is built; the format string is never used.
        getTag(tag);
    }

    public static void logDebug(String tag, String format, Object arg) {
        // The format runs only when DEBUG is loggable for the tag, and its result is discarded.
        if (Log.isLoggable(getTag(tag), Log.DEBUG)) {
            String.format(format, arg);
        }
    }

    public static void logDebugPair(String tag, String format, Object arg0, Object arg1) {
        if (Log.isLoggable(getTag(tag), Log.DEBUG)) {
            String.format(format, arg0, arg1);
        }
    }

    public static void logInfo(String tag, String format, Object arg) {
        if (Log.isLoggable(getTag(tag), Log.INFO)) {
            String.format(format, arg);
        }
    }

    public static void logWarn(String tag, String format, Object arg) {
        if (Log.isLoggable(getTag(tag), Log.WARN)) {
            String.format(format, arg);
        }
    }

    public static void logDebugVarargs(String tag, String format, Object... args) {
        if (Log.isLoggable(getTag(tag), Log.DEBUG)) {
            // args is passed as the varargs array itself, so each element fills one format
            // specifier.
            String.format(format, args);
        }
    }

    public static void logThrowable(String tag, String msg, Throwable tr) {
        getTag(tag);
    }

    public static String getTag(String tag) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return clipTag(TAG_PREFIX, tag);
        }
        return TAG_PREFIX + tag;
    }
}
