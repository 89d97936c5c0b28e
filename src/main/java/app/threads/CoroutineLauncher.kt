/*
 * Caches one scheduled executor per pool type and creates it with IsolatedThreadFactory on first
 * request; ExecutorWrapper exposes such an executor as a plain Executor by delegation.
 */
package app.threads

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The executors behind the isolated dispatchers, one per pool type, made on first use from
 * isolated threads: the pool type is its thread count, and a type below one (the isolated type)
 * gets two threads.
 */
internal object CoroutineLauncher {
    private val executors = HashMap<Int, ScheduledExecutorService>()

    /**
     * Synchronized because the plain HashMap is shared; e.g. type 4 gets four threads, while 0 or
     * -5 both get two.
     */
    @Synchronized
    fun getExecutor(type: Int): ScheduledExecutorService =
        executors.getOrPut(type) { Executors.newScheduledThreadPool(if (type < 1) 2 else type, app.thread.pool.IsolatedThreadFactory()) }
}

/** Runs the dispatcher's work on the pool's executor. */
internal class ExecutorWrapper(executor: Executor) : Executor by executor

/** The tracker of one pool type. */
internal class GenerateImageViewModel(val poolType: Int) : tracking.Tracker
