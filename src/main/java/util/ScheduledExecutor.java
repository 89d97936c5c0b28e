/*
 * Runs tasks on a single, lazily created, shared ScheduledThreadPoolExecutor whose threads come
 * from NamedThreadFactory. execute and schedule create the pool on first use and queue the task,
 * either at once or after a delay; submit returns a Future. Rejected tasks are dropped without
 * notice.
 */
package util;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduledExecutor {

    public static final int corePoolSize = 0;
    public static final int maxPoolSize = 10;
    public static final long keepAliveSeconds = 30;
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public static ScheduledThreadPoolExecutor executor;

    /**
     * A delay of zero nanoseconds schedules the command to run as soon as a thread is free.
     */
    public static synchronized void execute(Runnable command) {
        schedule(command, 0, TimeUnit.NANOSECONDS);
    }

    public static synchronized void schedule(Runnable command, long delay, TimeUnit unit) {
        ensureExecutor();
        executor.schedule(command, delay, unit);
    }

    /**
     * Class-level synchronization keeps concurrent first calls from creating two executors. submit
     * also goes through it, although submit itself is not synchronized.
     */
    public static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(corePoolSize, new NamedThreadFactory(), new RejectedExecutionHandler() {

                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    // DO NOTHING
                }
            });
            executor.setMaximumPoolSize(maxPoolSize);
            executor.setKeepAliveTime(keepAliveSeconds, keepAliveUnit);
        }
    }

    public static <V> Future<V> submit(Callable<V> callable) {
        ensureExecutor();
        return executor.submit(callable);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Each factory has its own counter, and the shared executor creates only one factory.
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named "WELRENIX-1", "WELRENIX-2" and so on, counting up for each factory.
            String name = "WELRENIX-" + threadCounter.getAndIncrement();
            return new Thread(runnable, name);
        }
    }

}
