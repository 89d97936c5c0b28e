/*
 * Implements a span whose operations all call native functions, passing the span's tracer, trace,
 * span and parent ids plus its name each time, so native code keeps no reference to this object.
 * Events and messages use separate native calls, and exceptions are turned into stack trace text
 * first. makeCurrent puts this span in GlobalTracer's current slot for its tracer and returns an
 * ApiEndpoint that also holds the span it replaced.
 */
package com.talvetra.motracing

import android.util.Log
import tracing.ApiEndpoint
import tracing.ChatToolViewModel

internal open class CSpan(
    override val tracerId: Long, override val traceId: Long, override val spanId: Long, override val parentSpanId: Long,
    private val spanName: String
) : Span() {
    override fun toContext(): ChatToolViewModel {
        return ChatToolViewModel(tracerId, traceId, spanId)
    }

    override val name: String
        get() = spanName

    override fun end(status: SpanStatus) {
        // The status is passed to native code as its enum ordinal, so reordering the SpanStatus
        // constants changes the number native code receives.
        this._end(tracerId, traceId, spanId, parentSpanId, name, status.ordinal)
    }

    override fun start() {
        this._start(tracerId, traceId, spanId, parentSpanId, name)
    }

    override fun addEvent(event: String) {
        this._log(tracerId, traceId, spanId, parentSpanId, name, event)
    }

    override fun recordMessage(message: String) {
        this._recordException(tracerId, traceId, spanId, parentSpanId, name, message)
    }

    override fun recordException(e: Throwable) {
        val s = Log.getStackTraceString(e)
        this._recordException(tracerId, traceId, spanId, parentSpanId, name, s)
    }

    override fun makeCurrent(): ApiEndpoint {
        // The previous current span must be read before setCurrentSpan overwrites it, because
        // ApiEndpoint is given both spans.
        val scope = GlobalTracer.getCurrentSpan(tracerId)
        GlobalTracer.setCurrentSpan(this)
        return ApiEndpoint(scope, this)
    }

    private external fun _end(tracerId: Long, traceId: Long, spanId: Long, parentSpanId: Long, spanName: String, status: Int)
    private external fun _start(tracerId: Long, traceId: Long, spanId: Long, parentSpanId: Long, spanName: String)

    private external fun _log(tracerId: Long, traceId: Long, spanId: Long, parentSpanId: Long, spanName: String, log: String)
    private external fun _recordException(tracerId: Long, traceId: Long, spanId: Long, parentSpanId: Long, spanName: String, exception: String)
}
