/*
 * Lazily creates a shared ScheduledThreadPoolExecutor with 3 core threads named "PhotonIM-n". Each
 * scheduled runnable's future is recorded in a map keyed by the runnable, so cancel2 can cancel
 * that runnable while it is still queued. execute is schedule with zero delay. The rejection
 * handler only logs, so a rejected task is not run.
 */
package com.galravan.photon.im.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ScheduledExecutor {
    private static ScheduledThreadPoolExecutor executor;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private static final Map<Object, ScheduledFuture> futures = new HashMap();

    public static void cancel2(Runnable runnable) {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor;
        if (scheduledThreadPoolExecutor != null) {
            // Cancels only while the future is still waiting in the queue; a task that is running
            // or finished is left alone. If the same runnable was scheduled twice, only its latest
            // future is reachable.
            if (scheduledThreadPoolExecutor.getQueue().contains((Runnable) futures.get(runnable))) {
                futures.get(runnable).cancel(true);
            }
        }
    }

    private static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(3, new NamedThreadFactory(), new RejectedExecutionHandler() {
                @Override
                public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                    PhotonLog.logVerbose("", "PhotonThreadFactory -> rejectedExecution");
                }
            });
            executor.setMaximumPoolSize(10);
            // Threads are kept alive for 30 seconds.
            executor.setKeepAliveTime(30L, keepAliveUnit);
        }
    }

    public static synchronized void execute(Runnable runnable) {
        schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public static synchronized void schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        ensureExecutor();
        // put replaces any earlier future stored for the same runnable.
        futures.put(runnable, executor.schedule(runnable, delay, timeUnit));
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        /**
         * The counter starts at 1 and belongs to the single factory, so threads are named
         * PhotonIM-1, PhotonIM-2 and so on.
         */
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable runnable) {
            String threadName = "PhotonIM-" + this.counter.getAndIncrement();
            PhotonLog.logInfo("", "PhotonThreadFactory -> newThread : %s", threadName);
            return new Thread(runnable, threadName);
        }
    }
}
