/*
 * Static logging facade: each level method may prefix the message with the caller's method and
 * line, then sends it to the shared fileLogger under a tag prefixed with "biz_" and to the single
 * logListener under the plain tag. Debug, info, warn and verbose add that prefix only while
 * debugEnabled is true, while the errorWithStack paths always add it. A null tag skips the file
 * logger but still reaches the listener. report2 forwards to reportListener and drops the call
 * when none is set.
 */
package app.log;

import android.util.Log;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {

    public final static String TAG_PREFIX = "biz_";
    public final static String DEFAULT_TAG = "biz";
    public static boolean debugEnabled;
    /**
     * Built once at class load and named from currentTimestamp plus ".log", so the name carries
     * the start time down to the second.
     */
    public static FileLogger fileLogger = FileLogger.create(currentTimestamp() + ".log");
    /**
     * Only one listener is held; setLogListener replaces it, and null turns listener delivery off.
     */
    public static LogListener logListener = null;
    public static ReportListener reportListener;
    public List<LogListener> listeners = new CopyOnWriteArrayList<>();
    public static LogFileWriter fileWriter;

    public static String buildCallerLocation(StackTraceElement[] stackTrace, String message) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append("[");
            stringBuilder.append(stackTrace[1].getMethodName());
            stringBuilder.append(":");
            stringBuilder.append(stackTrace[1].getLineNumber());
            stringBuilder.append("]");
            stringBuilder.append(message);
        } catch (Throwable t) {
            stringBuilder.append(t.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Returns TAG_PREFIX followed by the fully qualified class name found at index 1 of the trace.
     */
    public static String callerTag(StackTraceElement[] stackTrace, String tag) {
        return TAG_PREFIX + stackTrace[1].getClassName();
    }

    public static void debug(String message) {
        debug(DEFAULT_TAG, message);
    }

    /**
     * The prefix is built before the null checks, so the file logger and the listener receive the
     * same text.
     */
    public static void debug(String tag, String message) {
        if (debugEnabled) {
            message = buildCallerLocation(new Throwable().getStackTrace(), message);
        }
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.debug(TAG_PREFIX + tag, message);
        }
        if (logListener != null) {
            logListener.d(tag, message);
        }
    }

    /**
     * With no trailing arguments Java passes an empty array, not null, so String.format still
     * runs; only an explicit null array skips formatting.
     */
    public static void debugf(String tag, String format, Object... args) {
        String formatted = format;
        if (args != null) {
            formatted = String.format(format, args);
        }
        debug(tag, formatted);
    }

    /**
     * No caller location is added; the listener gets two spaces as its message alongside the
     * throwable.
     */
    public static void error(String tag, Throwable e) {
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.error(TAG_PREFIX + tag, e);
        }
        if (logListener != null) {
            logListener.e(tag, "  ", e);
        }
    }

    public static void error(Throwable e) {
        error(DEFAULT_TAG, e);
    }

    public static void errorWithStack(String message) {


        errorWithStack(DEFAULT_TAG, message);
    }

    /**
     * The caller location is added whatever debugEnabled holds.
     */
    public static void errorWithStack(String tag, String message) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        message = buildCallerLocation(stackTrace, message);
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.error(TAG_PREFIX + tag, message);
        }
        if (logListener != null) {
            logListener.e(tag, message);
        }
    }

    public static void errorWithStack(String tag, String message, Throwable e) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        message = buildCallerLocation(stackTrace, message);
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.error(TAG_PREFIX + tag, message, e);
        }
        if (logListener != null) {
            logListener.e(tag, message, e);
        }
    }

    public static String currentTimestamp() {
        // Pattern kk gives hours 1 to 24, so midnight is written as 24; a new formatter is made on
        // each call, so none is shared between threads.
        return new SimpleDateFormat("yyyy_MM_dd_kk_mm_ss").format(new Date(System.currentTimeMillis()));
    }


    public static boolean isEnabled() {
        return fileLogger.isEnabled();
    }

    public static String currentStackTrace() {
        // The Throwable is created here, so the trace starts at this method; thread and border
        // output are off, with depth 3 and offset 0.
        return StackTraceFormatter.newInstance().setShowThread(false).setDepth(3).setOffset(0).setShowBorder(false).format(new Throwable());
    }

    /**
     * Maps 2 and 8 to 31, 3 to 30, 4 to 28, 5 to 24, 6 to 16, and any other value, such as 7, to
     * 0.
     */
    public static int levelToColor(int level) {
        switch (level) {
            case 2:
            case 8:
                return 31;
            case 3:
                return 30;
            case 4:
                return 28;
            case 5:
                return 24;
            case 6:
                return 16;
            default:
                return 0;
        }
    }

    public static String currentStackTraceString() {
        // The returned text begins with this method's own frame, since the Throwable is made here.
        return Log.getStackTraceString(new Throwable());
    }

    public static String formatStackTrace(Throwable throwable) {
        return StackTraceFormatter.newInstance().setShowThread(false).setDepth(3).setOffset(0).format(throwable);
    }

    public static void info(String message) {
        info(DEFAULT_TAG, message);
    }

    public static void info(String tag, String message) {
        if (debugEnabled) {
            message = buildCallerLocation(new Throwable().getStackTrace(), message);
        }
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.info(TAG_PREFIX + tag, message);
        }
        if (logListener != null) {
            logListener.i(tag, message);
        }
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static void setReportListener(ReportListener listener) {
        reportListener = listener;
    }

    /**
     * Sets the caller-location flag and switches the file logger on or off in one step.
     */
    public static void setDebugMode(boolean debug) {
        debugEnabled = debug;
        if (debug) {
            fileLogger.enable();
        } else {
            fileLogger.disable();
        }
    }

    public static void setLevel(int level) {
        fileLogger.setLevel(level);
    }

    public static void setStackLogging(boolean stackLogging) {
        // Changes only the caller-location flag; the file logger's enabled state stays as it is.
        debugEnabled = stackLogging;
    }

    public static void setLogPath(String path) {
        fileLogger.setLogPath(path);
    }

    public static void setExtra(String key, String value) {
    }

    public static void verboseWithStack(String message) {
        verboseWithStack(DEFAULT_TAG, message);
    }

    public static void verboseWithStack(String tag, String message) {
        if (debugEnabled) {
            message = buildCallerLocation(new Throwable().getStackTrace(), message);
        }
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.verbose(TAG_PREFIX + tag, message);
        }
        if (logListener != null) {
            logListener.v(tag, message);
        }
    }

    public static void warn(String message) {
        warn(DEFAULT_TAG, message);
    }

    public static void warn(String tag, String message) {
        if (debugEnabled) {
            message = buildCallerLocation(new Throwable().getStackTrace(), message);
        }
        FileLogger logger = fileLogger;
        if (logger != null && tag != null) {
            logger.warn(TAG_PREFIX + tag, message);
        }
        if (logListener != null) {
            logListener.w(tag, message);
        }
    }

    public static void warnf(String tag, String format, Object... args) {
        warn(tag, args != null ? String.format(format, args) : format);
    }

    /**
     * A null throwable is ignored; otherwise only its toString text is logged at warn level,
     * without a stack trace.
     */
    public static void warnThrowable(String tag, Throwable e) {
        if (e != null) {
            warn(tag, e.toString());
        }
    }

    public static void warnThrowable(Throwable e) {
        if (e != null) {
            warn(DEFAULT_TAG, e.toString());
        }
    }


    public static void log(String message) {
        info(DEFAULT_TAG, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    /**
     * Routed through errorWithStack, so the recorded location names this method rather than its
     * caller.
     */
    public static void error(String message) {
        errorWithStack(DEFAULT_TAG, message);
    }

    public static void e(String message) {
        error(message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void report2(String action, String params) {
        if (reportListener != null) {
            reportListener.report(action, params);
        }
    }

    public interface LogFileWriter{
         void write(String tag, String msg);
    }

    /**
     * Receives the tag without TAG_PREFIX; for debug, info, warn and verbose the message already
     * carries the caller location when debugEnabled is true.
     */
    public interface LogListener {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable t);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);
    }

    public interface ReportListener {
        void report(String cls, String msg);
    }

}
