/*
 * Runs flow code inside a scoped coroutine. withFlowScope starts a FlowCoroutine undispatched on
 * the caller's context and continuation. scopedFlow wraps that so each collect call gets its own
 * scope.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

internal suspend fun <R> withFlowScope(block: suspend CoroutineScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = FlowCoroutine(uCont.context, uCont)
        // Returns the block's result directly if the block finishes without suspending.
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}

internal fun <R> scopedFlow(block: suspend CoroutineScope.(FlowCollector<R>) -> Unit): Flow<R> = object : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        withFlowScope {
            block(collector)
        }
    }
}
