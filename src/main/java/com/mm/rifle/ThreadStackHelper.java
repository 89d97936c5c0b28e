/*
 * Collects every thread's stack trace on a short-lived helper thread while the caller waits at
 * most 500 ms. If the helper has not finished by then, the result may be null. The time spent is
 * logged.
 */
package com.mm.rifle;

import java.util.Map;

class ThreadStackHelper {

    public ThreadStackHelper() {
    }

    public static Map<Thread, StackTraceElement[]> getAllStackTraces() {
        final Object[] result = new Object[1];
        final long startTime = System.currentTimeMillis();
        // String literals are interned, so both blocks lock the same object. The caller holds it
        // until wait() releases it, so the helper's notify cannot run before the caller is
        // waiting.
        synchronized ("stackLocker") {
            final Thread getStackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    result[0] = Thread.getAllStackTraces();
                    synchronized ("stackLocker") {
                        "stackLocker".notify();
                    }
                }
            });
            getStackThread.start();
            try {
                "stackLocker".wait(500);
            } catch (Throwable e) {
                CrashLog.printErrStackTrace(e);
            } finally {
                try {
                    getStackThread.interrupt();
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
                CrashLog.i("ThreadStackHelper: get all stacks cost time: %dms", System.currentTimeMillis() - startTime);
            }
        }
        @SuppressWarnings("unchecked")
        Map<Thread, StackTraceElement[]> stacks = (Map<Thread, StackTraceElement[]>) result[0];
        return stacks;
    }


}
