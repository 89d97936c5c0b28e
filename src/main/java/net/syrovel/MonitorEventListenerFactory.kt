package net.syrovel

import okhttp3.Call
import okhttp3.EventListener

class MonitorEventListenerFactory(appId: String) : EventListener.Factory {

    // One shared listener instance serves every call
    @JvmField
    val listener = AppEventListener(appId)

    /**
     * Every call receives the same listener, so its state is shared across concurrent calls.
     */
    override fun create(call: Call): EventListener = listener
}
