/*
 * Hands each OkHttp call a fresh MetricsEventListener; a null listener list is passed as an empty
 * one.
 */
package app.metrics

import okhttp3.Call
import okhttp3.EventListener

class CallEventFactory(
    val delegateFactory: EventListener.Factory? = null,
    val listeners: List<EventListener>? = null
) : EventListener.Factory {

    override fun create(call: Call): EventListener {
        return MetricsEventListener(delegateFactory, listeners ?: listOf())
    }
}
