/*
 * Handles the page's "event" module. postEvent sends an event through the global event when it is
 * there, and otherwise hands it to EventBusHolder's callback. addEventListener keeps at most one
 * subscriber per event name, and removeEventListener drops it. Detaching the web view unsubscribes
 * them all. Calls for other modules, and unknown actions, return false so another bridge can take
 * them. Every handled call returns true, even when an empty name skips it.
 */
package app.jsbridge

import android.view.View
import app.jsbridge2.BaseJsBridge
import app.jsbridge2.BridgeNames.EventNames
import app.mk.AppInfo
import com.normelix.mk.business.base.ui.MKWebView
import eventbus.EventBusHolder
import globalevent.MKGlobalEvent
import org.json.JSONObject

/**
 * The "event" module: a page posts its events to the app (`postEvent`: eventName, dsts, info) and listens to the
 * app's events (`addEventListener` / `removeEventListener`: eventName and the page function to call with
 * {eventName, info}), through the web container's global event; before the container is set up, a posted event goes
 * to its default callback.
 */
class EventBridge(webView: MKWebView) : BaseJsBridge(webView) {

    /**
     * Maps an event name to its subscriber, so that a name can be unsubscribed later and only one
     * listener is kept per name.
     */
    private val listeners = HashMap<String, MKGlobalEvent.Subscriber>()

    /**
     * Read on each use: null unless AppInfo.debugConfigured, and then the endpoint's pageLoader.
     */
    private val globalEvent: MKGlobalEvent?
        get() = if (AppInfo.debugConfigured) AppInfo.endpoint.pageLoader else null

    init {
        // A page's listeners go with its web view.
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // Unsubscribes each stored subscriber before clearing the map, so no callback
                // reaches a detached page.
                listeners.values.forEach { globalEvent?.removeSubscriber(it) }
                listeners.clear()
            }
        })
    }

    override fun handle(module: String?, action: String?, params: JSONObject?): Boolean {
        if ("event" != module) return false
        val eventName = params?.optString("eventName").orEmpty()
        val callback = MKWebView.getCallbackId(params)
        when (action) {
            EventNames.postEventName -> {
                // With an empty name the call counts as handled, but nothing is posted and the
                // page's callback is not invoked.
                if (eventName.isEmpty()) return true
                val info = params?.optJSONObject("info")
                val global = globalEvent
                if (global != null) {
                    // A dsts array is joined by joinDsts. When dsts is not an array, the string
                    // form is used, and a missing value gives "".
                    val dsts = params?.optJSONArray("dsts")?.let { a -> global.joinDsts(*Array(a.length()) { a.optString(it) }) }
                    global.postEvent(eventName, dsts ?: params?.optString("dsts").orEmpty(), info)
                } else {
                    // Here the info goes on as its string form, or null when the page sent none.
                    EventBusHolder.getInstance().callback?.onEvent(eventName, info?.toString())
                }
                // Reports success to the page with an empty result, whichever path posted the
                // event.
                invokeCallback(callback, assembleResult(arrayOf(), arrayOf()).toString())
            }

            EventNames.addEventListenerName -> {
                // Needs both a name and a page callback. Without them nothing is registered.
                if (eventName.isEmpty() || callback.isEmpty()) return true
                val subscriber = MKGlobalEvent.Subscriber { name, msg ->
                    if (name == eventName) {
                        // A null message parses as {}, and a malformed one becomes an empty object
                        // instead of throwing.
                        val info = runCatching { JSONObject(msg ?: "{}") }.getOrDefault(JSONObject())
                        invokeCallback(callback, JSONObject().put("eventName", name).put("info", info).toString())
                    }
                }
                // Registering the same name again replaces the old subscriber and unsubscribes it.
                // With no global event, the subscriber is kept but not added.
                listeners.put(eventName, subscriber)?.let { globalEvent?.removeSubscriber(it) }
                globalEvent?.addSubscriber(subscriber)
            }

            // A name that was never registered is a no-op, and it still counts as handled.
            EventNames.removeEventListenerName -> listeners.remove(eventName)?.let { globalEvent?.removeSubscriber(it) }

            else -> return false
        }
        return true
    }
}
