/*
 * Per-call OkHttp event listener that passes every lifecycle event on to a shared list of extra
 * listeners and to an optional per-call delegate, then records timings and details of that event
 * in its own metrics object. Every hook keeps the same order: extra listeners first, then the
 * delegate, then recording, all inside runSafely. Stage times come from
 * SystemClock.elapsedRealtime, a monotonic clock, so paired start and end records can be
 * subtracted. A call ends through callEnd or callFailed, and both go through finishCall.
 */
package app.metrics

import android.os.SystemClock
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * One instance serves one call because the factory builds it per call. Its metrics and delegate
 * therefore belong to that call alone, while the listeners in eventListeners receive the events of
 * every call.
 */
class MetricsEventListener(
    val factory: EventListener.Factory?,
    val eventListeners: List<EventListener>
) : EventListener() {
    private val metrics = CoroutineLauncher()
    /**
     * Set only in callStart, so any event before it reaches no delegate. A null factory leaves it
     * null for the whole call.
     */
    private var delegate: EventListener? = null

    override fun callStart(call: Call) {
        runSafely {
            // The delegate is created here, not in the constructor, because only here is the call
            // available to pass to the factory.
            factory?.let { delegate = it.create(call) }
            eventListeners.forEach { it.callStart(call) }
            delegate?.callStart(call)
            call.request().tag(CoroutineLauncher::class.java)
            metrics.recordCallStart(SystemClock.elapsedRealtime())
            // This is the only wall-clock reading. It gives an absolute start time, while every
            // other record stays on the monotonic clock.
            metrics.recordCallStartWallClock(System.currentTimeMillis())
            metrics.recordRequest(call.request())
            metrics.recordCallBegin(SystemClock.elapsedRealtime())
        }
    }

    override fun callEnd(call: Call) {
        runSafely {
            eventListeners.forEach { it.callEnd(call) }
            delegate?.callEnd(call)
            metrics.recordCallEnd(SystemClock.elapsedRealtime())
            finishCall(call)
        }
    }

    override fun callFailed(call: Call, ioe: IOException) {
        runSafely {
            eventListeners.forEach { it.callFailed(call, ioe) }
            delegate?.callFailed(call, ioe)
            // A failure records the end time just as callEnd does, so a failed call carries the
            // same timing fields as a successful one, plus the exception.
            metrics.recordCallEnd(SystemClock.elapsedRealtime())
            metrics.recordFailure(ioe)
            finishCall(call)
        }
    }

    /**
     * Shared tail of callEnd and callFailed, so the finish time and the hand-off of the call are
     * recorded once whichever way the call ends.
     */
    private fun finishCall(call: Call) {
        metrics.recordFinish(SystemClock.elapsedRealtime())
        metrics.recordCallEnded(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        runSafely {
            eventListeners.forEach { it.dnsStart(call, domainName) }
            delegate?.dnsStart(call, domainName)
            metrics.recordDnsStart(SystemClock.elapsedRealtime())
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        runSafely {
            eventListeners.forEach { it.dnsEnd(call, domainName, inetAddressList) }
            delegate?.dnsEnd(call, domainName, inetAddressList)
            metrics.recordDnsEnd(SystemClock.elapsedRealtime())
            var addresses = StringBuilder()
            inetAddressList.forEach { addresses.append("${it.hostAddress},") }
            // delete last ","
            if (addresses.isNotEmpty()) {
                // The isNotEmpty guard stops deleteCharAt from being called with index -1 when the
                // list is empty; that case records an empty string.
                addresses = addresses.deleteCharAt(addresses.length - 1)
            }
            metrics.recordDnsAddresses(addresses.toString())
        }
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        runSafely {
            eventListeners.forEach { it.connectStart(call, inetSocketAddress, proxy) }
            delegate?.connectStart(call, inetSocketAddress, proxy)
            metrics.recordConnectStart(SystemClock.elapsedRealtime())
            // OkHttp can call connectStart again for another route after connectFailed, so this
            // may be recorded more than once per call.
            metrics.recordConnectAddress(inetSocketAddress)
        }
    }

    override fun secureConnectStart(call: Call) {
        runSafely {
            eventListeners.forEach { it.secureConnectStart(call) }
            delegate?.secureConnectStart(call)
            metrics.recordSecureConnectStart(SystemClock.elapsedRealtime())
        }
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        runSafely {
            eventListeners.forEach { it.secureConnectEnd(call, handshake) }
            delegate?.secureConnectEnd(call, handshake)
            metrics.recordSecureConnectEnd(SystemClock.elapsedRealtime())
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        runSafely {
            eventListeners.forEach { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
            delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
            metrics.recordConnectEnd(SystemClock.elapsedRealtime())
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        runSafely {
            eventListeners.forEach { it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
            delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            // Only the connect stage is closed here, not the call. OkHttp may still try another
            // route and go on to callEnd or callFailed.
            metrics.recordConnectEnd(SystemClock.elapsedRealtime())
            metrics.recordFailure(ioe)
        }
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        runSafely {
            eventListeners.forEach { it.connectionAcquired(call, connection) }
            delegate?.connectionAcquired(call, connection)
            // For a pooled connection, OkHttp fires this without any DNS or connect events before
            // it, so those timings can be missing for such calls.
            metrics.recordConnection(connection)
            metrics.recordConnectionAcquired(SystemClock.elapsedRealtime())
        }
    }

    override fun requestHeadersStart(call: Call) {
        runSafely {
            eventListeners.forEach { it.requestHeadersStart(call) }
            delegate?.requestHeadersStart(call)
            metrics.recordRequestHeadersStart(SystemClock.elapsedRealtime())
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        runSafely {
            eventListeners.forEach { it.requestHeadersEnd(call, request) }
            delegate?.requestHeadersEnd(call, request)
            metrics.recordRequestHeadersEnd(SystemClock.elapsedRealtime())
        }
    }

    override fun requestBodyStart(call: Call) {
        runSafely {
            eventListeners.forEach { it.requestBodyStart(call) }
            delegate?.requestBodyStart(call)
            metrics.recordRequestBodyStart(SystemClock.elapsedRealtime())
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        runSafely {
            eventListeners.forEach { it.requestBodyEnd(call, byteCount) }
            delegate?.requestBodyEnd(call, byteCount)
            metrics.recordRequestBodyEnd(SystemClock.elapsedRealtime())
        }
    }

    override fun responseHeadersStart(call: Call) {
        runSafely {
            eventListeners.forEach { it.responseHeadersStart(call) }
            delegate?.responseHeadersStart(call)
            metrics.recordResponseHeadersStart(SystemClock.elapsedRealtime())
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        runSafely {
            eventListeners.forEach { it.responseHeadersEnd(call, response) }
            delegate?.responseHeadersEnd(call, response)
            metrics.recordResponseHeadersEnd(SystemClock.elapsedRealtime())
            // The response is recorded as soon as its headers arrive, before any body is read.
            metrics.recordResponse(response)
        }
    }

    override fun responseBodyStart(call: Call) {
        runSafely {
            eventListeners.forEach { it.responseBodyStart(call) }
            delegate?.responseBodyStart(call)
            metrics.recordResponseBodyStart(SystemClock.elapsedRealtime())
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        runSafely {
            eventListeners.forEach { it.responseBodyEnd(call, byteCount) }
            delegate?.responseBodyEnd(call, byteCount)
            metrics.recordResponseBodyEnd(SystemClock.elapsedRealtime())
            // byteCount is the body size OkHttp reports as read when the body is finished.
            metrics.recordResponseBodyBytes(byteCount)
        }
    }
}
