/*
 * Helpers around the thread pools: getExecutor routes the isolated code to a lazily built local
 * pool and other codes to MWCThreadUtils, which configurePools and releasePools also call. onError
 * attaches a Main-thread error callback to a Deferred.
 */
package app.thread.pool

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

internal fun getExecutor(executorType: Int): ScheduledExecutorService {
    return if (executorType == TYPE_EXECUTOR_ISOLATED) {
        isolatedExecutor
    } else {
        MWCThreadUtils._getExecutor(executorType)
    }
}

fun createJob(): CompletableJob = Job()

fun <T> Deferred<out T>.onError(block: suspend (t: Throwable) -> Unit): Deferred<T> {
    invokeOnCompletion { th ->
        // Unless the deferred itself was cancelled, report the cause behind a cancellation.
        val que = if (!isCancelled) {
            if (th is CancellationException) {
                th.cause
            } else {
                th
            }
        } else {
            th
        }
        // Normal completion passes null and nothing runs; a CancellationException with a null
        // cause is dropped too.
        if (que != null) {
            // block is a suspend function, so it is launched on Main rather than called inside the
            // completion handler.
            GlobalScope.launch(Dispatchers.Main) {
                block(que)
            }
        }
    }
    return this as Deferred<T>
}

fun configurePools() {
    MWCThreadUtils.configure(2)
}

fun releasePools() {
    MWCThreadUtils.release()
}

/**
 * Built on the first getExecutor call for the isolated code; the queue is unbounded.
 */
private val isolatedExecutor by lazy {
    IsolatedThreadPool(
        "MMEIsolate",
        0,
        2,
        10,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable?>(),
        IsolatedThreadFactory(),
        object : RejectedExecutionHandler {
            override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
                // Rejected tasks are dropped.
            }
        },
    ).apply {
        // Lets idle core threads time out as well, so an unused pool can shrink to zero threads.
        allowCoreThreadTimeOut(true)
    }
}

/**
 * Differs from the codes 1 to 5 used in ExecutorRegistry, so getExecutor can route it to the local
 * pool.
 */
internal const val TYPE_EXECUTOR_ISOLATED = -1
