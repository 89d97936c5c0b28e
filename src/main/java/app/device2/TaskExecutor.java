/*
 * Runs the monitor's background work, now or after a delay, on one shared thread.
 */
package app.device2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The performance monitor's one background thread: its file writes, uploads and config fetches
 * run there in order.
 */
public class TaskExecutor {
    /**
     * Uses a daemon thread named apm-task, so it never keeps the process from exiting.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "apm-task");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        // Tasks run one at a time, in the order they were submitted. A task that throws ends only
        // itself, and the thread goes on with the next task.
        executor.execute(task);
    }

    public static void executeDelayed(Runnable task, long delay, TimeUnit unit) {
        // A delayed task runs once its delay has passed and any task ahead of it has finished.
        executor.schedule(task, delay, unit);
    }
}
