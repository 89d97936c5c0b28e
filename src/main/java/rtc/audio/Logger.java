/*
 * Gathers log messages in memory. Each message is stamped through LogTimestamp and added to a
 * class-locked list capped at MAX_LOG_LINES. The debug, error and info methods all take the same
 * path. drainLogs hands back everything gathered so far as one backtick-separated string and
 * starts a fresh buffer.
 */
package rtc.audio;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    public static final String TAG = "AUIAICall";
    /** 存储log信息的缓冲区容量 */
    public static final int MAX_LOG_LINES = 1000;
    public static List<String> logLines = new ArrayList<String>();

    /** 将log推入缓冲区 */
    public static void appendLog(String log) {
        // The timestamp is built before the lock is taken, and the message is attached directly
        // after the closing bracket with no separator.
        String timeTag = "[" + LogTimestamp.formatTimestamp() + "]";
        String logLine = timeTag + log;
        synchronized(Logger.class) {
            // Once 1000 lines are held, new lines are dropped rather than older ones removed,
            // until drainLogs empties the buffer.
            if (logLines.size() < MAX_LOG_LINES) {
                logLines.add(logLine);
            }
        }
    }

    public static void logDebug(String text) {
        appendLog(text);
    }
    
    public static void logError(String text) {
        appendLog(text);
    }

    public static void logInfo(String text) {
        appendLog(text);
    }

    /** 从log缓冲区取出所有的log信息 */
    public static String drainLogs() {
        List<String> buffer = new ArrayList<String>();
        synchronized(Logger.class) {
            buffer.addAll(logLines);
            // Swapping in a fresh list inside the lock sends concurrent appends to the new buffer,
            // and the string is built outside the lock. For example, lines "a" and "b" give
            // "a`b`", with a trailing backtick.
            logLines = new ArrayList<String>();
        }

        StringBuilder builder = new StringBuilder();
        for (String logline: buffer) {
            builder.append(logline);
            builder.append("`");
        }
        return builder.toString();
    }
}
