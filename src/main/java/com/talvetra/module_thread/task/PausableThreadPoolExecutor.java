/*
 * Thread pool that can hold back tasks. pause sets a flag under a lock, and each worker checks
 * that flag in beforeExecute. A worker waits on a condition until resume clears the flag and wakes
 * every waiter. Tasks already running are not stopped, and new tasks keep queuing while paused.
 */
package com.talvetra.module_thread.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/** A thread pool whose workers wait before each task while the pool is paused. */
public class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition unpaused = lock.newCondition();
    private boolean paused;

    public PausableThreadPoolExecutor(int core, int max, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> queue,
                                      ThreadFactory factory, RejectedExecutionHandler handler) {
        super(core, max, keepAliveTime, unit, queue, factory, handler);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        lock.lock();
        try {
            while (paused) unpaused.await();
        } catch (InterruptedException e) {
            // await clears the interrupt status when it throws, so the status is set again here
            // for the task and for shutdownNow. The task then runs even if the pool is still
            // paused.
            t.interrupt();
        } finally {
            lock.unlock();
        }
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            paused = false;
            // signalAll is used rather than signal, because every waiting worker must continue.
            unpaused.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public boolean isPaused() {
        lock.lock();
        try {
            return paused;
        } finally {
            lock.unlock();
        }
    }
}
