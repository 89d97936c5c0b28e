/*
 * Exposes the hub's per-type coroutine dispatchers under named functions, along with the Main
 * dispatcher. Each call goes back to the hub's entry, so it returns a new dispatcher object
 * whenever that entry's executor instance has changed.
 */
package app.thread

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IsolateDispatchers {

    fun innerDispatcher(): CoroutineDispatcher {
        return ExecutorHub.inner().getDispatcher()
    }

    fun isolatedDispatcher(): CoroutineDispatcher {
        return ExecutorHub.isolated().getDispatcher()
    }

    fun rightNowLocalDispatcher(): CoroutineDispatcher {
        return ExecutorHub.rightNowLocal().getDispatcher()
    }

    fun mainDispatcher(): CoroutineDispatcher {
        return mainDispatcherLazy.value
    }

    fun messageDispatcher(): CoroutineDispatcher {
        return ExecutorHub.message().getDispatcher()
    }

    fun statisticsDispatcher(): CoroutineDispatcher {
        return ExecutorHub.statistics().getDispatcher()
    }

    fun rightNowDispatcher(): CoroutineDispatcher {
        return ExecutorHub.rightNow().getDispatcher()
    }

    /**
     * Cached once, so Dispatchers.Main is only read on first use.
     */
    private val mainDispatcherLazy = lazy {
        Dispatchers.Main
    }

}
