/*
 * Merges flows concurrently through one channel. produceImpl starts a producer coroutine that runs
 * collectTo, and collectTo launches one child per source flow. Every child emits through the same
 * SendingCollector into that channel. create rebuilds the merge over the same flows when fusion
 * changes the context, capacity or overflow policy.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Merges [flows] by collecting each of them in its own coroutine into the same producer scope.
 */
internal class ChannelLimitedFlowMerge<T>(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collectTo(scope: ProducerScope<T>) {
        val collector = SendingCollector(scope)

        // Each launch is a child of the producer scope, so collectTo returns right away while the
        // channel stays open until every source completes.
        flows.forEach { f ->
            scope.launch { f.collect(collector) }
        }
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelLimitedFlowMerge(flows, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(context, capacity, collectToFun)
}
