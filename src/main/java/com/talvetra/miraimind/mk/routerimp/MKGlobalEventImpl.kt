/*
 * Bridges MKGlobalEvent onto the default EventBus. Posts become AllEvent objects, and each
 * AllEvent delivered back is fanned out on the main thread to every registered subscriber.
 */
package com.talvetra.miraimind.mk.routerimp

import app.common2.stringOrDefault
import com.dd.base.event.AllEvent
import globalevent.MKGlobalEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MKGlobalEventImpl : MKGlobalEvent {

    private val subscribers = mutableSetOf<MKGlobalEvent.Subscriber>()

    init {
        EventBus.getDefault().register(this)
    }

    override fun addSubscriber(subscriber: MKGlobalEvent.Subscriber) {
        subscribers.add(subscriber)
    }

    override fun removeSubscriber(subscriber: MKGlobalEvent.Subscriber) {
        subscribers.remove(subscriber)
    }

    /**
     * Joins with '|': for example ("a", null, "b") gives "a|null|b", and no arguments give an
     * empty string.
     */
    override fun joinDsts(vararg dsts: String?): String {
        return StringBuilder().apply {
            for (i in dsts.indices) {
                if (i != 0) {
                    append('|')
                }
                append(dsts[i])
            }
        }.toString()
    }

    override fun postEvent(eventName: String, dsts: String, info: JSONObject?) {
        // dsts is not read, so every subscriber receives the event.
        EventBus.getDefault().post(AllEvent(eventName, info?.toString().stringOrDefault("{}")))
    }

    override fun postSimpleEvent(event: String) {
        EventBus.getDefault().post(AllEvent(event, "{}"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: AllEvent) {
        // Iterating a copy lets a subscriber add or remove subscribers from onEvent without
        // breaking the loop.
        subscribers.toList().forEach {
            it.onEvent(
                event.name,
                event.msg,
            )
        }
    }
}
