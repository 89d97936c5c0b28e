/*
 * Accepts a full thread-pool parameter set, but only the core size, thread factory, rejection
 * handler and keep-alive time take effect; the tag stays readable by callers.
 */
package app.thread.pool

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

/**
 * The isolated pool named by its tag: a scheduled pool on the given threads and rejection handler,
 * whose idle threads exit after the keep-alive time. A scheduled pool keeps its tasks in its own
 * delay queue and runs them on its core threads (one when the core size is zero), so it uses
 * neither maxSize nor workQueue.
 */
class IsolatedThreadPool(
    val tag: String,
    coreSize: Int,
    maxSize: Int,
    keepAliveTime: Long,
    timeUnit: TimeUnit,
    workQueue: BlockingQueue<out Runnable?>,
    threadFactory: ThreadFactory,
    rejectedExecutionHandler: RejectedExecutionHandler,
) : ScheduledThreadPoolExecutor(coreSize, threadFactory, rejectedExecutionHandler) {
    /**
     * Set after the superclass is built, because ScheduledThreadPoolExecutor's constructor takes
     * no keep-alive time; a negative time throws IllegalArgumentException here.
     */
    init {
        setKeepAliveTime(keepAliveTime, timeUnit)
    }
}
