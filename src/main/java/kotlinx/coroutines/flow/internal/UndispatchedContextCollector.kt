/*
 * Wraps a collector so each emit runs in the given context without a dispatch. The thread context
 * state and the emit lambda are each created once and reused on every emit.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val contextState: Any = threadContextElements(context)
    private val emitRef: suspend (value: T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) =
        withContextUndispatched(context, value, contextState, emitRef)
}
