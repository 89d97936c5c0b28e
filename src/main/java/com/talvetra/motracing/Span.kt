/*
 * Defines the span contract and its factories. use makes the span current for the length of a
 * block and closes the returned ApiEndpoint afterward. fromContext first looks in its tracer's
 * span cache and falls back to a native call to rebuild the span. Native code builds Kotlin spans
 * through the JVM-visible _createSpan.
 */
package com.talvetra.motracing

import tracing.ApiEndpoint
import tracing.ChatToolViewModel

abstract class Span {

    abstract val tracerId: Long

    abstract val traceId: Long

    abstract val spanId: Long

    abstract val parentSpanId: Long

    abstract val name: String

    abstract fun toContext(): ChatToolViewModel

    abstract fun end(status: SpanStatus = SpanStatus.OK)

    abstract fun start()

    abstract fun addEvent(event: String)

    abstract fun recordMessage(message: String)

    abstract fun recordException(e: Throwable)

    abstract fun makeCurrent(): ApiEndpoint

    inline fun<T> use(block: Span.() -> T): T {
        return this.makeCurrent().use {
            this.block()
        }
    }

    companion object {
        fun fromContext(context: ChatToolViewModel): Span {
            return GlobalTracer.getTracer(context.tracerId).getSpan(context.spanId) ?: _fromContext(context.tracerId, context.traceId, context.spanId)
        }


        private external fun _fromContext(tracerId: Long, traceId: Long, spanId: Long): Span

        @JvmStatic
        @JvmName("_createSpan")
        internal fun createSpan(
            tracerId: Long,
            traceId: Long,
            spanId: Long,
            parentSpanId: Long,
            name: String
        ): Span {
            // When all three ids are -1, the span is treated as absent, and the BaseChatViewHolder
            // object is returned instead of a new CSpan.
            if (tracerId == -1L && traceId == -1L && spanId == -1L) {
                return BaseChatViewHolder
            }
            return CSpan(tracerId, traceId, spanId, parentSpanId, name)
        }
    }
}
