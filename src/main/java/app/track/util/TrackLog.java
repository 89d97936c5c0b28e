/*
 * Static wrappers that map each call to an MDLog level: log is info, debug is debug and logError
 * is error.
 */
package app.track.util;

import com.galravan.mdlog.MDLog;

/**
 * The auto tracker's log: lines go to MDLog under the caller's tag, throwables under "AutoTracker".
 */
public class TrackLog {

    public static final String TAG = "AutoTracker";

    public static void log(String tag, String message) {
        MDLog.i(tag, message);
    }

    public static void debug(String tag, String message) {
        MDLog.d(tag, message);
    }

    public static void logError(String tag, String message) {
        MDLog.e(tag, message);
    }

    /**
     * Writes the message at warning level.
     */
    public static void c(String tag, String message) {
        MDLog.w(tag, message);
    }

    public static void i(Throwable throwable) {
        MDLog.printErrStackTrace(TAG, throwable);
    }

    /**
     * Same as i: the stack trace goes under TAG, not a caller tag.
     */
    public static void error(Throwable throwable) {
        i(throwable);
    }
}
