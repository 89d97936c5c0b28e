/*
 * Hands out one two-thread scheduled pool per integer type, shared by every caller; execute runs a
 * task at once on its type's pool.
 */
package app.thread

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The background executors by type: each type has its own pool, made on first use. */
object BackgroundRunner {
    /**
     * computeIfAbsent creates a type's pool only once, even when two threads ask for it first at
     * the same moment.
     */
    private val executors = ConcurrentHashMap<Int, ScheduledExecutorService>()

    @JvmStatic
    fun getExecutor(type: Int): ScheduledExecutorService =
        executors.computeIfAbsent(type) { Executors.newScheduledThreadPool(2) }

    @JvmStatic
    fun execute(type: Int, task: Runnable) = getExecutor(type).execute(task)
}
