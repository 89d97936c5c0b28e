/*
 * Runs as a dispatcher loop that moves tasks from the shared TrackTaskQueue to a one-thread pool,
 * so tasks run one at a time in the order taken. stop sets the stopped flag and, if the queue is
 * empty, adds a no-op so a blocked take returns. The loop then drains what remains without
 * blocking and shuts the pool down.
 */
package app.tracking2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.track.util.TrackLog;

public class TrackTaskExecutor implements Runnable {

    public final static int POOL_SIZE = 1;
    public ExecutorService executor;
    public TrackTaskQueue taskQueue;
    public boolean stopped = false;

    public TrackTaskExecutor(){
        try {
            taskQueue = TrackTaskQueue.getInstance();
            // Core and maximum size are both one with an unbounded queue, so the pool never grows
            // and never rejects for capacity.
            executor = new ThreadPoolExecutor(
                    POOL_SIZE,
                    POOL_SIZE,
                    0,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "TaskExecuteThread");
                        }
                    });
        } catch (Exception e) {
            TrackLog.error(e);
        }
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                Runnable task = taskQueue.take();
                executor.execute(task);
            }

            // poll does not block, so leftover tasks are handed over and the loop ends at the
            // first empty read.
            while (true) {
                Runnable task = taskQueue.poll();
                if (task == null) {
                    // No more jobs, terminate thread.
                    executor.shutdown();
                    return;
                }else {
                    executor.execute(task);
                }
            }
        } catch (Exception e) {
            TrackLog.error(e);
        }
    }

    public  void stop(){
        stopped = true;
        if (taskQueue.isQueueEmpty()) {
            //If queue is currently empty, enqueue "doNothing" task to wake up the thread.
            taskQueue.enqueue(new Runnable() {
                @Override
                public void run() {
                    // Do nothing.
                }
            });
        }

    }
}
