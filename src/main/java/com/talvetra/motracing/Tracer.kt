/*
 * Defines the tracer contract and two static helpers. toLong packs up to eight characters into a
 * Long. _createTracer lets native code get a Kotlin tracer for a handle and id.
 */
package com.talvetra.motracing

import tracing.ViewUtils

abstract class Tracer {

    abstract val tracerId: Long

    abstract fun spanBuilder(name: String): ViewUtils

    abstract fun startSpan(name: String, keys: List<String>, values: List<String>): Span

    abstract fun getSpan(spanId: Long): Span?

    companion object {
        // Packs the first eight characters, each cast to a byte, into a Long; missing characters count as zero.
        fun toLong(string: String): Long {
            var result: Long = 0
            for (i in 0 until 8) {
                // Character i goes into byte i, lowest byte first. For "ab" the result is 97 +
                // 98*256 = 25185.
                result = if (i < string.length) {
                    result or (string[i].code.toByte().toLong() shl (i * 8))
                } else {
                    result or (0L shl (i * 8))
                }
            }
            return result
        }

        @JvmStatic
        @JvmName("_createTracer")
        internal fun createTracer(tracerHandle: Long, tracerId: Long): Tracer {
            // An id of -1 returns the ChatPagerAdapter object instead of wrapping the handle in a
            // CTracer.
            if (tracerId == -1L) {
                return ChatPagerAdapter
            }
            return CTracer(tracerHandle, tracerId)
        }
    }
}
