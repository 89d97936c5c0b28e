/*
 * Thread factory for the isolated pool; its counter is shared by all instances, so names run
 * MMIsolated #1, #2 and on, and every thread gets maximum priority.
 */
package app.thread.pool

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class IsolatedThreadFactory : ThreadFactory {
    companion object {
        private val threadCounter = AtomicInteger(1)
    }

    override fun newThread(runnable: Runnable?): Thread {
        val threadName = "MMIsolated #" + threadCounter.getAndIncrement()
        val thread = NamedThread(runnable, threadName)
        thread.priority = Thread.MAX_PRIORITY
        return thread
    }
}
