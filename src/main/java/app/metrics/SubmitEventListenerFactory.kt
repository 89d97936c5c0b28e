/*
 * Each call gets its own listener that reacts only to callFailed, handing the IOException to
 * MetricsRuntime.errorListener; with no listener set the failure is dropped.
 */
package app.metrics

import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * Listens to the submitter's own calls (which are not measured themselves): a failed submit goes to
 * the metrics logger.
 */
class SubmitEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener = object : EventListener() {
        override fun callFailed(call: Call, ioe: IOException) {
            MetricsRuntime.errorListener?.onError(ioe)
        }
    }
}
