package app.thread.pool

import r30.h0_2
import u30.a_2

internal object CoroutineScopeProvider {
    /**
     * Each scope is created lazily once per wrapper and reused on later reads.
     */
    val rightNow: Resource get() = ExecutorRegistry.rightNow.scope
    val inner: Resource get() = ExecutorRegistry.inner.scope
    val rightNowLocal: Resource get() = ExecutorRegistry.rightNowLocal.scope
    val message: Resource get() = ExecutorRegistry.message.scope
    val statistics: Resource get() = ExecutorRegistry.statistics.scope
    val isolated: Resource get() = ExecutorRegistry.isolated.scope
    /**
     * One factory instance is shared; every create() call returns a new scope object.
     */
    val scopeFactory: ScopeFactory by lazy {
        object : ScopeFactory {
            override fun create(): h0_2 = a_2.c()
        }
    }
}
