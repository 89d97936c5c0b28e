/*
 * Submitting records a TaskHandle in a map shared by all tags, then runs it on a fixed pool of
 * three threads or on an unbounded cached pool. When the work ends, its result or exception is
 * posted to the main thread and delivered only if the handle is still not cancelled, and the
 * handle leaves its tag's list. Cancelling sets the flag, cancels the Future and posts
 * onCancelled. Cancelling a tag detaches the tag's whole list first, then cancels each handle.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs background tasks grouped by a tag: the work runs on a pool, its result or error comes back on
 * the main thread, and the tasks of a tag can be cancelled together.
 */
public class TaskController {
    /**
     * Shared by execute and executeBackgroundTask. Beyond three running tasks, the rest wait in
     * the queue.
     */
    private static final ExecutorService backgroundPool = Executors.newFixedThreadPool(3);
    /**
     * Adds a thread whenever none is idle, so priority tasks never queue behind the fixed pool.
     */
    private static final ExecutorService priorityPool = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by synchronizing on the map itself. An emptied list is removed together with its
     * tag.
     */
    private static final Map<Object, List<TaskHandle<?, ?, ?>>> tasksByTag = new HashMap<>();

    /**
     * One task. Subclasses give the work as executeTask (or doInBackground) and take the outcome in
     * onTaskSuccess / onTaskError (or onSuccess / onError); onCancelled follows a cancel.
     */
    public abstract static class TaskHandle<Params, Progress, Result> {
        private volatile boolean cancelled;
        /**
         * Assigned only after pool.submit returns, so a cancel before then finds null and only
         * sets the flag. The work may still run, but its callbacks are dropped.
         */
        private volatile Future<?> future;
        private Params[] params;

        @SafeVarargs
        public TaskHandle(Params... params) {
            this.params = params;
        }

        public Result executeTask(Params... params) throws Exception {
            return doInBackground(params);
        }

        public Result doInBackground(Params... params) throws Exception {
            throw new UnsupportedOperationException("no work given");
        }

        public void onTaskSuccess(Result result) {
            onSuccess(result);
        }

        public void onTaskError(Exception e) {
            onError(e);
        }

        public void onSuccess(Result result) {
        }

        public void onError(Exception e) {
        }

        public void onCancelled() {
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * A repeat call returns false and posts nothing. onCancelled always runs later on the main
         * thread, even when cancel is called there.
         */
        public boolean cancel(boolean mayInterrupt) {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(mayInterrupt);
            }
            mainHandler.post(this::onCancelled);
            return true;
        }

        /**
         * If cancel(true) interrupts the work and makes it throw, the catch handles it, but the
         * cancelled check then keeps onTaskError from firing.
         */
        private void run(Object tag) {
            try {
                final Result result = executeTask(params);
                mainHandler.post(() -> {
                    if (!cancelled) onTaskSuccess(result);
                });
            } catch (final Exception e) {
                mainHandler.post(() -> {
                    if (!cancelled) onTaskError(e);
                });
            } finally {
                remove(tag, this);
            }
        }
    }

    /**
     * Registers before submitting, so a cancel by tag issued right after already finds the task.
     */
    private static void submit(ExecutorService pool, Object tag, TaskHandle<?, ?, ?> task) {
        synchronized (tasksByTag) {
            List<TaskHandle<?, ?, ?>> list = tasksByTag.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                tasksByTag.put(tag, list);
            }
            list.add(task);
        }
        task.future = pool.submit(() -> task.run(tag));
    }

    private static void remove(Object tag, TaskHandle<?, ?, ?> task) {
        synchronized (tasksByTag) {
            List<TaskHandle<?, ?, ?>> list = tasksByTag.get(tag);
            if (list != null) {
                list.remove(task);
                if (list.isEmpty()) tasksByTag.remove(tag);
            }
        }
    }

    public static void execute(Object tag, TaskHandle<?, ?, ?> task) {
        submit(backgroundPool, tag, task);
    }

    public static void executeBackgroundTask(Object tag, TaskHandle<?, ?, ?> task) {
        submit(backgroundPool, tag, task);
    }

    public static void executePriorityTask(Object tag, TaskHandle<?, ?, ?> task) {
        submit(priorityPool, tag, task);
    }

    public static void cancelTask(Object tag, TaskHandle<?, ?, ?> task) {
        if (task != null) {
            task.cancel(true);
            remove(tag, task);
        }
    }

    public static void cancelTasksByTag(Object tag) {
        List<TaskHandle<?, ?, ?>> list;
        synchronized (tasksByTag) {
            list = tasksByTag.remove(tag);
        }
        if (list != null) {
            for (TaskHandle<?, ?, ?> task : list) task.cancel(true);
        }
    }

    public static void cancel(Object tag) {
        cancelTasksByTag(tag);
    }
}
