/*
 * Keeps one lazily created entry per executor type number and hands out each entry's coroutine
 * dispatcher and tracker scope. Calling an accessor forces the matching lazy, so an entry exists
 * only after its first use. A dispatcher is built by wrapping whatever executor getExecutor
 * returns for the entry's type, and it is rebuilt if that executor instance changes.
 */
package app.thread

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import app.threads.ExecutorWrapper
import app.threads.GenerateImageViewModel
import tracking.Tracker

object ExecutorHub {

    fun inner(): ExecutorEntry {
        return inner.value
    }

    fun isolated(): ExecutorEntry {
        return isolated.value
    }

    fun rightNowLocal(): ExecutorEntry {
        return rightNowLocal.value
    }

    fun message(): ExecutorEntry {
        return message.value
    }

    fun statistics(): ExecutorEntry {
        return statistics.value
    }

    fun rightNow(): ExecutorEntry {
        return rightNow.value
    }

    class ExecutorEntry(
        private val executorName: String,
        private val executorType: Int) {
        private var executor: Executor?  = null
        private var dispatcher: CoroutineDispatcher? = null
        /**
         * Created at most once per entry, on the first getScope call, from this entry's type
         * number.
         */
        val scopeLazy = lazy<Tracker> { GenerateImageViewModel(executorType) }

        // Rebuilds the dispatcher whenever the underlying executor instance changes
        @Synchronized
        fun getDispatcher(): CoroutineDispatcher {
            // Instances are compared with equals, and the first call always rebuilds because the
            // cached executor starts as null.
            val oldExecutor = executor
            val executor = getExecutor(executorType)
            if (oldExecutor != executor) {
                this.executor = executor
                dispatcher = ExecutorWrapper(executor).asCoroutineDispatcher()
            }
            return dispatcher ?: throw IllegalStateException("Executor=$executorName init failed")
        }

        fun getScope(): Tracker {
            return scopeLazy.value
        }
    }

    private val rightNow = lazy {
        ExecutorEntry("TYPE_RIGHT_NOW", 2)
    }

    private val inner = lazy {
        ExecutorEntry("TYPE_INNER", 1)
    }

    private val rightNowLocal = lazy {
        ExecutorEntry("TYPE_RIGHT_NOW_LOCAL", 3)
    }

    private val message = lazy {
        ExecutorEntry("TYPE_MESSAGE", 4)
    }

    private val statistics = lazy {
        ExecutorEntry("TYPE_STATISTICS", 5)
    }

    /**
     * Type -1 makes resolveExecutor pick the local isolated pool rather than BackgroundRunner.
     */
    private val isolated = lazy {
        ExecutorEntry("TYPE_ISOLATED", -1)
    }

}
