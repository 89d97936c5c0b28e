package log;

import com.galravan.mdlog.MDLog;

/**
 * The video effects player's log: each line goes to MDLog under the caller's tag.
 */
public class Logger {

    public static void log(String tag, String message) {
        MDLog.d(tag, message);
    }
}
