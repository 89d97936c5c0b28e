/*
 * Contract for a cross-page event channel. Subscribers receive each event's name and message.
 * postEvent addresses destinations joined by joinDsts and carries optional JSON info, while
 * postSimpleEvent sends only a name.
 */
package globalevent

import org.json.JSONObject

/** Events shared by all pages and the app: posted by one, delivered to every subscriber. */
interface MKGlobalEvent {
    fun addSubscriber(subscriber: Subscriber)

    fun removeSubscriber(subscriber: Subscriber)

    /** The destinations joined into the form [postEvent] takes. */
    fun joinDsts(vararg dsts: String?): String

    fun postEvent(eventName: String, dsts: String, info: JSONObject?)

    fun postSimpleEvent(event: String)

    fun interface Subscriber {
        fun onEvent(name: String, msg: String?)
    }
}
