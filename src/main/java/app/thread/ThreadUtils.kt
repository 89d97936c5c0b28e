/*
 * Maps executor type numbers to executors: -1 gets a lazily built local pool, and every other
 * number is passed to BackgroundRunner. This file also starts and stops that runner and adds an
 * error hook for Deferred results.
 */
package app.thread

import app.thread.pool.IsolatedThreadFactory
import app.thread.pool.IsolatedThreadPool
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Built on the first -1 request; its threads may all time out after 10 idle seconds, so the pool
 * can shrink to none.
 */
private val defaultExecutor = lazy {
    IsolatedThreadPool(
        tag = "MMEIsolate",
        coreSize = 0,
        maxSize = 2,
        keepAliveTime = 10,
        timeUnit = TimeUnit.SECONDS,
        workQueue = LinkedBlockingQueue<Runnable>(),
        rejectedExecutionHandler = NoOpRejectedHandler,
        threadFactory = IsolatedThreadFactory(),
    ).apply {
        allowCoreThreadTimeOut(true)
    }
}

/**
 * Rejected tasks are dropped silently, and no exception reaches the submitter.
 */
private object NoOpRejectedHandler : RejectedExecutionHandler {

    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {}

}

fun getExecutor(executorType: Int): ScheduledExecutorService {
    return resolveExecutor(executorType)
}

private fun getDefaultExecutor(): ScheduledExecutorService {
    return defaultExecutor.value
}

internal fun resolveExecutor(executorType: Int): ScheduledExecutorService {
    return when(executorType) {
        // -1 selects the local isolated pool instead of the shared runner
        -1 -> {
            getDefaultExecutor()
        }
        else -> {
            BackgroundRunner.getExecutor(executorType)
        }
    }
}

fun createSupervisorJob(): CompletableJob = SupervisorJob()

internal fun <T> Deferred<T>.onError(block: suspend (Throwable) -> Unit): Deferred<T> {
    invokeOnCompletion { cause: Throwable? ->
        val throwable: Throwable? = if (!isCancelled && cause is CancellationException) {
            cause.cause
        } else {
            cause
        }
        throwable?.let {
            // Runs the handler on the Main dispatcher, outside any caller's scope.
            GlobalScope.launch(Dispatchers.Main) {
                block.invoke(it)
            }
        }
    }
    return this
}

/**
 * Neither initExecutor nor destroyExecutor touches the local -1 pool.
 */
internal fun initExecutor() {
    BackgroundRunner.start(2)
}

internal fun destroyExecutor() {
    BackgroundRunner.stop()
}
