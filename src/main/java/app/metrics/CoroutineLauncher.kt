/*
 * Each instance gathers a single call's events: record methods store a time under a mark name or a
 * string fact, a later record of the same name replacing the earlier, and recordCallEnded turns
 * marks into phase durations and hands everything to MetricsRuntime.track.
 */
package app.metrics

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response
import java.net.InetSocketAddress

/**
 * The timings and facts of one measured call, submitted as metrics when the call ends. Phase
 * durations are in milliseconds; a phase that did not happen (a pooled connection has no DNS or
 * connect) is left out.
 */
class CoroutineLauncher {
    /**
     * Mark times are only subtracted from each other, so any clock works as long as every mark of
     * a call uses it.
     */
    private val marks = HashMap<String, Long>()
    private val facts = HashMap<String, String>()

    private fun mark(name: String, time: Long) { marks[name] = time }

    fun recordCallStart(time: Long) = mark("callStart", time)
    /**
     * The wall-clock start is a fact sent under "time", kept out of marks, so it enters no
     * duration.
     */
    fun recordCallStartWallClock(time: Long) { facts["time"] = time.toString() }
    fun recordCallBegin(time: Long) = mark("callBegin", time)
    fun recordCallEnd(time: Long) = mark("callEnd", time)
    fun recordFinish(time: Long) = mark("finish", time)
    fun recordDnsStart(time: Long) = mark("dnsStart", time)
    fun recordDnsEnd(time: Long) = mark("dnsEnd", time)
    fun recordConnectStart(time: Long) = mark("connectStart", time)
    fun recordConnectEnd(time: Long) = mark("connectEnd", time)
    fun recordSecureConnectStart(time: Long) = mark("secureConnectStart", time)
    fun recordSecureConnectEnd(time: Long) = mark("secureConnectEnd", time)
    fun recordConnectionAcquired(time: Long) = mark("connectionAcquired", time)
    fun recordRequestHeadersStart(time: Long) = mark("requestHeadersStart", time)
    fun recordRequestHeadersEnd(time: Long) = mark("requestHeadersEnd", time)
    fun recordRequestBodyStart(time: Long) = mark("requestBodyStart", time)
    fun recordRequestBodyEnd(time: Long) = mark("requestBodyEnd", time)
    fun recordResponseHeadersStart(time: Long) = mark("responseHeadersStart", time)
    fun recordResponseHeadersEnd(time: Long) = mark("responseHeadersEnd", time)
    fun recordResponseBodyStart(time: Long) = mark("responseBodyStart", time)
    fun recordResponseBodyEnd(time: Long) = mark("responseBodyEnd", time)

    fun recordDnsAddresses(addresses: String) { facts["dnsAddresses"] = addresses }
    /**
     * An unresolved address has no InetAddress, so its host string is sent instead.
     */
    fun recordConnectAddress(address: InetSocketAddress) { facts["ip"] = address.address?.hostAddress ?: address.hostString }
    fun recordConnection(connection: Connection) { facts["protocol"] = connection.protocol().toString() }
    /**
     * A null message shows as "null", e.g. "SocketTimeoutException: null"; this fact also marks
     * the call as failed in recordCallEnded.
     */
    fun recordFailure(e: Exception) { facts["error"] = e.javaClass.simpleName + ": " + e.message }
    fun recordResponseBodyBytes(bytes: Long) { facts["bytes"] = bytes.toString() }

    fun recordRequest(request: Request) {
        facts["url"] = request.url.toString()
        facts["method"] = request.method
    }

    fun recordResponse(response: Response) { facts["code"] = response.code.toString() }

    /**
     * Null unless both marks were recorded: dnsStart 100 and dnsEnd 130 give 30.
     */
    private fun span(from: String, to: String) =
        marks[from]?.let { start -> marks[to]?.let { end -> end - start } }

    /** Submits the call's metrics; a failed call is a forced one. */
    fun recordCallEnded(call: Call) {
        // A copy, so the durations added below never land in facts.
        val params = HashMap(facts)
        // A call with no body records no requestBodyEnd, so its "request" phase is left out.
        listOf(
            "dns" to ("dnsStart" to "dnsEnd"),
            "connect" to ("connectStart" to "connectEnd"),
            "tls" to ("secureConnectStart" to "secureConnectEnd"),
            "request" to ("requestHeadersStart" to "requestBodyEnd"),
            "ttfb" to ("requestHeadersEnd" to "responseHeadersStart"),
            "response" to ("responseHeadersStart" to "responseBodyEnd"),
        ).forEach { (name, phase) -> span(phase.first, phase.second)?.let { params[name] = it.toString() } }
        // total falls back to 0 when callStart or finish is missing, and it is always sent.
        val total = span("callStart", "finish") ?: 0L
        params["total"] = total.toString()
        // The first argument is true exactly when recordFailure ran.
        MetricsRuntime.track(facts.containsKey("error"), total, params)
    }
}
