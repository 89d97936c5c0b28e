/*
 * Process-wide holder of two thread pools. execute hands tasks to a fixed pool of eight threads
 * with an unbounded queue, and schedule runs delayed tasks on a single-thread scheduler. Both
 * pools share one thread factory that sets thread priority to 2. shutdown stops only the general
 * pool, and the scheduler keeps running.
 */
package executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {

    public ExecutorService executorService;
    public ScheduledExecutorService scheduledExecutor;

    /**
     * With an unbounded queue the pool never grows beyond 8 threads and never rejects tasks for
     * capacity; because core threads may time out, idle threads are all removed after 60 s and
     * recreated on demand.
     */
    public ExecutorManager(){
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread th = new Thread(r);
                // Priority 2 is below Thread.NORM_PRIORITY (5), so these threads yield to
                // normal-priority work.
                if(th.getPriority() != 2){
                    th.setPriority(2);
                }
                return th;
            }
        };
        //线程池，最大放置八条线程，空闲线程等待60秒后回收
        executorService = new ThreadPoolExecutor(8, 8, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        ((ThreadPoolExecutor) executorService).allowCoreThreadTimeOut(true);
        // The scheduled pool runs one thread, so delayed tasks run in sequence.
        scheduledExecutor =  new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    ///////////////////////////////////////////////////////////////////////////
    // single instance
    ///////////////////////////////////////////////////////////////////////////

    public static class Holder {
        /**
         * Created when Holder is first accessed, which getInstance triggers, giving lazy creation
         * without explicit locking.
         */
        public static ExecutorManager instance = new ExecutorManager();
    }

    public static ExecutorManager getInstance() {
        return Holder.instance;
    }

    public void shutdown(){
        // After this, execute calls are rejected with RejectedExecutionException, while schedule
        // still works.
        executorService.shutdown();
    }

    public void execute(Runnable command) {
        // submit wraps the task in a Future that is discarded, so an exception thrown by command
        // is captured there and never reported.
        executorService.submit(command);
    }

    /**
     * delay is in milliseconds; with one scheduler thread, a long-running task holds back later
     * ones.
     */
    public void schedule(Runnable command, long delay) {
        scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }


}
