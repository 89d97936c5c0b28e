/*
 * Keeps the latest 100 debug lines in memory as "tag: record". log drops the oldest line when
 * full, and getDebugLog dumps the lines oldest first after a header. Both methods are synchronized
 * on the class, so threads can log while a report reads.
 */
package debug;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The latest debug records of this process (at most 100), kept in memory so that a crash report
 * can include them.
 */
public class DebugLog {
    private static final int MAX_RECORDS = 100;
    private static final Deque<String> records = new ArrayDeque<>();

    public static synchronized void log(String tag, String record) {
        if (records.size() == MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(tag + ": " + record);
    }

    public static synchronized String getDebugLog() {
        StringBuilder sb = new StringBuilder("======================>debug log:\n");
        for (String record : records) {
            sb.append(record).append('\n');
        }
        return sb.toString();
    }
}
