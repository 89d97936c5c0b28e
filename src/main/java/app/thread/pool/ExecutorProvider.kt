/*
 * Gives a coroutine dispatcher per executor type; each getter goes back to ExecutorRegistry on
 * every read, so a replaced executor yields a fresh dispatcher, while default is Dispatchers.Main,
 * resolved once.
 */
package app.thread.pool

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object ExecutorProvider {
    val rightNow: CoroutineDispatcher get() = ExecutorRegistry.rightNow.asDispatcher
    val inner: CoroutineDispatcher get() = ExecutorRegistry.inner.asDispatcher
    val rightNowLocal: CoroutineDispatcher get() = ExecutorRegistry.rightNowLocal.asDispatcher
    val message: CoroutineDispatcher get() = ExecutorRegistry.message.asDispatcher
    val statistics: CoroutineDispatcher get() = ExecutorRegistry.statistics.asDispatcher
    val isolated: CoroutineDispatcher get() = ExecutorRegistry.isolated.asDispatcher
    val default: CoroutineDispatcher by lazy { Dispatchers.Main }
}
