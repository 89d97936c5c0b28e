/*
 * Holds one lazily created ExecutorHolder per pool type, each pairing a name with the number
 * passed to CoroutineLauncher.getExecutor. A holder wraps that executor in a coroutine dispatcher
 * and rebuilds it only when getExecutor returns an executor that differs from the cached one.
 * getDispatcher is synchronized, so concurrent callers never build two dispatchers for the same
 * change.
 */
package app.threads

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import tracking.Tracker

object ThreadPools {

    val rightNowType: ExecutorHolder by lazy { ExecutorHolder("TYPE_RIGHT_NOW", 2) }

    val innerType: ExecutorHolder by lazy { ExecutorHolder("TYPE_INNER", 1) }

    val rightNowLocalType: ExecutorHolder by lazy { ExecutorHolder("TYPE_RIGHT_NOW_LOCAL", 3) }

    val messageType: ExecutorHolder by lazy { ExecutorHolder("TYPE_MESSAGE", 4) }

    val statisticsType: ExecutorHolder by lazy { ExecutorHolder("TYPE_STATISTICS", 5) }

    val isolatedType: ExecutorHolder by lazy { ExecutorHolder("TYPE_ISOLATED", -1) }

    @Suppress("WeakerAccess", "SpellCheckingInspection")
    class ExecutorHolder(
        private val executorName: String,
        private val poolType: Int
    ) {

        private var executor: Executor? = null
        private var dispatcher: CoroutineDispatcher? = null

        /**
         * Built once on first read from this holder's pool number.
         */
        val helper: Tracker by lazy { GenerateImageViewModel(this.poolType) }

        // 线程池变化时重新创建分发器
        @Synchronized
        fun getDispatcher() = CoroutineLauncher.getExecutor(poolType).let {
            // On the first call executor is still null, so any non-null result builds a
            // dispatcher.
            if (executor != it) {
                executor = it
                dispatcher = ExecutorWrapper(it).asCoroutineDispatcher()
            }
            // Throws only if no dispatcher was ever built, i.e. the executor returned matched the
            // initial null.
            dispatcher ?: throw IllegalStateException("Executor=$executorName init failed")
        }
    }
}
