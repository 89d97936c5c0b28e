/*
 * Holds a global on/off flag and one error helper that logs both the throwable's text and its
 * stack trace.
 */
package logging;

import android.util.Log;

/** Whether the SDKs' debug logging is on, and the error log they share. */
public final class LogSwitch {
    public static boolean enabled;

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
