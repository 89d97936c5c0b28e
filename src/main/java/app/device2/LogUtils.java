package app.device2;

import android.util.Log;

/**
 * The performance monitor's log: debug and error lines and caught throwables, to Android's log.
 */
public class LogUtils {
    private static final String TAG = "apm";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void printThrowable(Throwable e) {
        Log.w(TAG, e);
    }

    public static void printThrowableTrace(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
