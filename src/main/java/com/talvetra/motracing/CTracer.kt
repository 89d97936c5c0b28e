/*
 * Implements a tracer backed by a native handle. Native code creates each span, and this class
 * keeps the 100 most recently used spans in an LRU cache keyed by span id, so getSpan can find
 * them without a native call.
 */
package com.talvetra.motracing

import android.util.LruCache
import tracing.ViewUtils

internal class CTracer(
    private val tracerHandle: Long,
    override val tracerId: Long
) : Tracer() {

    private val spanCache = LruCache<ULong, Span>(100)

    override fun spanBuilder(name: String): ViewUtils {
        return ViewUtils(name, this)
    }

    override fun startSpan(name: String, keys: List<String>, values: List<String>): Span {
        val span = this._startSpan(tracerHandle, name, keys.toTypedArray(), values.toTypedArray())
        // The key is the unsigned form of the span id, and getSpan converts its argument the same
        // way, so the two must stay in step.
        spanCache.put(span.spanId.toULong(), span)
        return span
    }

    override fun getSpan(spanId: Long): Span? {
        return spanCache.get(spanId.toULong())
    }

    private external fun _startSpan(tracerHandle: Long, name: String, keys: Array<String>, values: Array<String>): Span
}
