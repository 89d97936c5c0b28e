/*
 * Thread factory that gives each new thread a numbered name and maximum priority.
 */
package app.threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 隔离线程工厂
 */
internal class IsolatedThreadFactory : ThreadFactory {

    companion object {
        /**
         * Shared by all instances, so numbering keeps increasing across factories, starting at 1.
         */
        private val threadCounter = AtomicInteger(1)
    }

    override fun newThread(runnable: Runnable?): Thread =
        NamedThread(runnable, "MMIsolated #" + threadCounter.getAndIncrement()).apply {
            priority = Thread.MAX_PRIORITY
        }
}
