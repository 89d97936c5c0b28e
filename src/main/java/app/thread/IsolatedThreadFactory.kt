/*
 * Makes maximum-priority NamedThreads, numbered by a counter that all instances of this factory
 * share.
 */
package app.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class IsolatedThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        val result = NamedThread(runnable, "MMIsolated #" + threadCounter.getAndIncrement())
        result.priority = Thread.MAX_PRIORITY
        return result
    }

    companion object {
        /**
         * Starts at 1, and getAndIncrement gives each new thread a distinct number.
         */
        val threadCounter = AtomicInteger(1)
    }
}
