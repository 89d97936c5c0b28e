/*
 * Creates named, unstarted threads and logs each name; callers must call start themselves.
 */
package app.util2;

import com.galravan.mdlog.MDLog;

public class ThreadFactoryUtils {

    public static String tag = "MMThreadFactory";

    public static Thread newThread(Runnable runnable) {
        // The thread is named after the runnable's class, so all instances of one class share a
        // name.
        String runnableName = runnable.getClass().getName();
        MDLog.i(tag, "MMThreadFactory -> newThread : %s", runnableName);
        return new Thread(runnable, runnableName);
    }

    public static Thread newNamedThread(String name, Runnable runnable) {
        MDLog.i(tag, "MMThreadFactory -> newThread : %s", name);
        return new Thread(runnable, name);
    }
}
