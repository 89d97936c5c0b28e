/*
 * Builds a performance log for one leaked Activity and adds it to BelteLixManager. An anonymous
 * BaseLog fixes the log type, and its data holds the class name and the leak trace.
 */
package leak;

import org.json.JSONArray;
import org.json.JSONException;

import apm.config.BaseLog;
import app.device2.LogUtils;
import beltelix.BelteLixManager;

/**
 * Turns a memory leak that the resource plugin found into a performance log: the leaked
 * Activity's class and its reference chain.
 */
public class LeakReporter {
    /** Log type 5: a memory leak (the strategy's memoryLeak type). */
    private static final int LOG_TYPE_MEMORY_LEAK = 5;

    public static void report(String className, JSONArray leakTrace) {
        BaseLog log = new BaseLog() {
            @Override
            public int getLogType() {
                return LOG_TYPE_MEMORY_LEAK;
            }
        };
        // A JSON error is only logged; the log is still added, possibly missing its fields.
        try {
            log.data.put("className", className);
            log.data.put("leakTrace", leakTrace);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        BelteLixManager.getInstance().add(log);
    }
}
