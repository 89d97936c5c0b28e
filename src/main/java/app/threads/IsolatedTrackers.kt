/*
 * Exposes the Tracker of each ThreadPools holder, read through the holder on every access, plus
 * one lazily created default TracerProvider. Each pool tracker is itself created lazily by its
 * holder on first use.
 */
package app.threads

import trace.Tracer
import tracing.Tracers
import tracking.TracerProvider
import tracking.Tracker

/**
 * 该类主要暴露所有协程的Tracker
 */
internal object IsolatedTrackers {
    /**
     * 立即执行类型
     */
    val rightNowTracker: Tracker
        get() = ThreadPools.rightNowType.helper

    /**
     * 内部业务类型
     */
    val innerTracker: Tracker
        get() = ThreadPools.innerType.helper

    /**
     * 独立业务类型
     */
    val isolatedTracker: Tracker
        get() = ThreadPools.isolatedType.helper

    /**
     * 立即执行本地类型
     */
    val rightNowLocalTracker: Tracker
        get() = ThreadPools.rightNowLocalType.helper

    /**
     * 默认tracker
     * 生成默认的tracer
     */
    val defaultTracker: TracerProvider by lazy { DefaultTracker }

    /**
     * 消息使用
     */
    val messageTracker: Tracker
        get() = ThreadPools.messageType.helper

    /**
     * 上报使用
     */
    val statisticsTracker: Tracker
        get() = ThreadPools.statisticsType.helper

    /**
     * Stateless provider that returns Tracers.defaultTracer() on each call and is not tied to any
     * pool.
     */
    private object DefaultTracker : TracerProvider {

        override fun getTracer(): Tracer = Tracers.defaultTracer()
    }
}
