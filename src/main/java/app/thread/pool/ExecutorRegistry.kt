/*
 * Holds one lazily created ExecutorWrapper per executor type, pairing a readable name with the
 * code passed to getExecutor; the isolated entry uses TYPE_EXECUTOR_ISOLATED so it reaches the
 * local pool. Each wrapper turns its executor into a dispatcher on demand and builds its Tracker
 * scope once.
 */
package app.thread.pool

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import app.threads.GenerateImageViewModel
import tracking.Tracker

internal object ExecutorRegistry {
    val rightNow: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_RIGHT_NOW", 2) }
    val inner: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_INNER", 1) }
    val rightNowLocal: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_RIGHT_NOW_LOCAL", 3) }
    val message: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_MESSAGE", 4) }
    val statistics: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_STATISTICS", 5) }
    val isolated: ExecutorWrapper by lazy { ExecutorWrapper("TYPE_ISOLATED", TYPE_EXECUTOR_ISOLATED) }

    internal class ExecutorWrapper(private val executorName: String, private val executorType: Int) {
        var executor: Executor? = null
        private var dispatcher: CoroutineDispatcher? = null

        /**
         * Built once from the type code; unlike asDispatcher it is not rebuilt when the executor
         * changes.
         */
        val scope: Tracker by lazy { GenerateImageViewModel(executorType) }
        val asDispatcher: CoroutineDispatcher
            @Synchronized
            get() {
                // @Synchronized keeps the check and swap of executor and dispatcher together; the
                // first read always builds, because executor starts null.
                val executor = getExecutor(executorType)
                // Rebuild the dispatcher whenever the underlying executor was replaced.
                if (this.executor !== executor) {
                    this.executor = executor
                    dispatcher = app.threads.ExecutorWrapper(executor).asCoroutineDispatcher()
                }
                return dispatcher
                    ?: throw IllegalStateException("Executor=$executorName init failed")
            }
    }
}
