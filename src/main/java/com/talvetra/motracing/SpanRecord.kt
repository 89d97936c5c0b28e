/*
 * Holds one span log entry: its ids, log type and text, optional attributes and a nextOffset
 * value. toString prints the ids through toULong, so an id of -1 appears as 18446744073709551615.
 */
package com.talvetra.motracing

data class SpanRecord(
    val timestamp: Long,
    val tracerId: Long,
    val traceId: Long,
    val spanId: Long,
    val parentSpanId: Long,
    val spanName: String,
    val logType: Int,
    val log: String,
    val attrs: Map<String, String>? = null,
    val nextOffset: Int
) {
    override fun toString(): String {
        return "SpanRecord(timestamp=$timestamp, tracerId=${tracerId.toULong()}, traceId=${traceId.toULong()}, spanId=${spanId.toULong()}, parentSpanId=${parentSpanId.toULong()}, spanName=$spanName, logType=$logType, log=$log, attrs=$attrs, next_offset=$nextOffset)"
    }
}
