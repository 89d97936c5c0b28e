/*
 * Runs tasks, at once or after a delay, on one shared scheduled pool that is created on first use
 * and whose threads are named Rifle-N. Each task is wrapped so that any Throwable it throws is
 * offered to the registered callback. If the callback returns true, the Throwable is only logged;
 * otherwise it is rethrown.
 */
package com.mm.rifle;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {

    /**
     * 线程池最大线程数量
     */
    private static final int DEFAULT_KEEP_MAX_SIZE = 10;
    /**
     * 线程池核心线程数量
     */
    private static final int DEFAULT_KEEP_CORE_SIZE = 1;
    /**
     * 闲置时间维持长度
     */
    private static final long DEFAULT_KEEP_ALIVE_TIME = 30;
    /**
     * 时间单位 秒
     */
    private static final TimeUnit DEFAULT_UNIT = TimeUnit.SECONDS;
    /**
     * 当前任务池
     */
    private static ScheduledThreadPoolExecutor rightNowPool;
    private static UnCatchExceptionCallback unCatchExceptionCallback;

    /**
     * A zero delay lets the task run as soon as a pool thread is free.
     */
    public static synchronized void execute(Runnable runnable) {
        execute(runnable, 0, TimeUnit.NANOSECONDS);
    }

    public static void setUnCatchExceptionCallback(UnCatchExceptionCallback unCatchExceptionCallback) {
        ThreadUtils.unCatchExceptionCallback = unCatchExceptionCallback;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one pool.
     */
    public static synchronized void execute(final Runnable runnable, long delay, TimeUnit unit) {
        if (rightNowPool == null) {
            rightNowPool = new ScheduledThreadPoolExecutor(DEFAULT_KEEP_CORE_SIZE, new RifleThreadFactory(),
                    new RejectedExecutionHandler() {

                        // A rejected task is only logged and never runs.
                        @Override
                        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                            CrashLog.e("RifleThreadFactory -> rejectedExecution");
                        }

                    });
            // 设置线程池的最大线程数
            rightNowPool.setMaximumPoolSize(DEFAULT_KEEP_MAX_SIZE);
            // 设置超时时长
            rightNowPool.setKeepAliveTime(DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
        }

        // Every task waits its delay and runs inside the crash guard below, whatever the build.
        rightNowPool.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    // With no callback registered, or when the callback returns false, the
                    // original Throwable is rethrown unchanged.
                    if (unCatchExceptionCallback == null || !unCatchExceptionCallback.onCrash(throwable)) {
                        // Compiles without a throws clause because precise rethrow sees that the
                        // try body can throw only unchecked types.
                        throw throwable;
                    } else {
                        CrashLog.printErrStackTrace(throwable);
                    }
                }
            }
        }, delay, unit);
    }


    public static class RifleThreadFactory implements ThreadFactory {

        /**
         * Starts at 1, so threads are named Rifle-1, Rifle-2 and so on. The atomic counter keeps
         * names distinct even when threads are created concurrently.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            String name = "Rifle-" + mCount.getAndIncrement();
            return new Thread(r, name);
        }

    }

    /**
     * Returning true marks the Throwable as handled, so it is logged and not rethrown.
     */
    public interface UnCatchExceptionCallback {
        boolean onCrash(Throwable e);
    }

}
