/*
 * Exposes one Tracker per executor type, each read from the wrapper's lazily built scope in
 * ExecutorRegistry, plus one lazily created ScopeFactory whose create() calls a_2.c() on every
 * use.
 */
package app.thread.pool

import r30.h0_2
import u30.a_2
import tracking.Tracker

internal object CoroutineScopeProvider {
    val rightNow: Tracker get() = ExecutorRegistry.rightNow.scope
    val inner: Tracker get() = ExecutorRegistry.inner.scope
    val rightNowLocal: Tracker get() = ExecutorRegistry.rightNowLocal.scope
    val message: Tracker get() = ExecutorRegistry.message.scope
    val statistics: Tracker get() = ExecutorRegistry.statistics.scope
    val isolated: Tracker get() = ExecutorRegistry.isolated.scope
    val scopeFactory: ScopeFactory by lazy {
        object : ScopeFactory {
            override fun create(): h0_2 = a_2.c()
        }
    }
}
