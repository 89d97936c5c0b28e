/*
 * Wraps a pausable ThreadPoolExecutor and tracks each submitted AbstractJob against its Future, so
 * jobs can be cancelled one by one or all at once. submit stamps the start time, queues the job's
 * runnable and binds the job to this pool. removeJob undoes the tracking and is called by the job
 * itself when it completes or is cancelled. Methods that touch jobFutures are synchronized on the
 * pool instance, while pause and resume go straight to the executor.
 */
package com.talvetra.module_thread.task;

import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

public class BaseThreadPool {

    public static final String POOL_NAME = "BaseThreadPool";

    public PausableThreadPoolExecutor executor;

    /**
     * Weak keys let a job that is no longer otherwise referenced drop out of the map; getJobCount
     * reports this map's size, not the number of running threads.
     */
    public WeakHashMap<AbstractJob, Future<?>> jobFutures = new WeakHashMap<>();

    /**
     * Bounded to the queue size the pool is built with; past that and the max thread count,
     * discard handles the rejected task.
     */
    public ArrayBlockingQueue<Runnable> workQueue;

    public String getName() {
        return "BaseThreadPool";
    }

    public synchronized int getJobCount() {
        return this.jobFutures.size();
    }

    public boolean isPaused() {
        return this.executor.isPaused();
    }

    public BaseThreadPool(int core, int total, long keepAliveTime, final int queueSize) {
        // Standard executor ordering applies: with core 2, total 4 and queueSize 10, two jobs
        // start threads, the next ten wait in the queue, two more threads take the following jobs,
        // and the fifteenth concurrent job is rejected; keepAliveTime is in seconds.
        workQueue = new ArrayBlockingQueue<>(queueSize);
        executor = new PausableThreadPoolExecutor(core, total, keepAliveTime,
                TimeUnit.SECONDS, workQueue, runnable -> newThread(Thread.NORM_PRIORITY, runnable), BaseThreadPool::discard
        );
    }

    public static void discard(Runnable r, ThreadPoolExecutor executor) {
        // Installed as the rejection handler, so a task refused when all threads and the queue are
        // full is not run, and no RejectedExecutionException reaches the caller of submit.
        executor.remove(r);
    }

    public final Thread newThread(final int priority, Runnable r) {
        // Every thread starts with this same name; AbstractJob's runnable renames it to the job
        // name while the job runs.
        Thread t = new Thread(r, "Job_ThreadPool");
        t.setPriority(priority);
        // Logs throwables that escape a worker; tasks given through executor.submit are wrapped in
        // futures, so their own exceptions are held in the Future instead.
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Logger.error(ex);
            }
        });
        return t;
    }

    /**
     * 暂停pool内所有任务
     */
    public void pause() {
        this.executor.pause();
    }

    public void resume() {
        this.executor.resume();
    }

    /**
     * 清楚pool内所有任务
     */
    public synchronized void cancelAll() {
        // purge drops cancelled tasks from the queue and clear drops the rest, so no waiting work
        // starts; running jobs are then interrupted through their Futures.
        this.executor.purge();
        workQueue.clear();
        if (!jobFutures.isEmpty()) {
            Iterator<?> iterator = this.jobFutures.keySet().iterator();
            while (iterator.hasNext()) {
                AbstractJob job = (AbstractJob) iterator.next();
                Future<?> job1 = this.jobFutures.get(job);
                Logger.debug(getName(), "Purge thread pool, " + job.getName() + " removed!");
                if (job1 != null) {
                    job1.cancel(true);
                }
            }
            // Unlike removeJob, this leaves each job's pool reference set, so a job can still
            // submit itself to this pool afterwards.
            jobFutures.clear();
        }
    }

    /**
     * 关闭pool,同时清除pool内所有任务
     */
    public void shutdown() {
        // Cancelling first drops queued work; executor.shutdown alone would still run tasks
        // already in the queue.
        this.cancelAll();
        this.executor.shutdown();
    }

    public synchronized void submit(AbstractJob job) {
        if (job == null) {
            return;
        }
        // removeJob subtracts this start time to log process time, e.g. submitted at 1000 ms and
        // removed at 1250 ms logs 250ms.
        job.setStartTime(System.currentTimeMillis());
        Logger.debug(getName(), "Put " + job.getName() + " into thread pool! + size: " + getJobCount());
        Future<?> submit = this.executor.submit(job.getRunnable());
        // Binding the job here lets its runnable call removeJob on this pool when it ends.
        job.setPool(this);
        jobFutures.put(job, submit);
    }

    public synchronized void removeJob(AbstractJob job) {
        if (job == null) {
            return;
        }
        Logger.debug(getName(), job.getName() + " finished, bye! size: " + this.getJobCount() + "  process time: " + (System.currentTimeMillis() - job.getStartTime()) + "ms");
        Future<?> submit = this.jobFutures.remove(job);
        if (submit != null) {
            // Cancelling with interrupt stops an unstarted task from running and interrupts one
            // still in progress. Setting the job's pool to null afterwards makes a later submit()
            // on the job a no-op.
            submit.cancel(true);
        }
        this.executor.remove(job.getRunnable());
        job.setPool(null);
    }

}
