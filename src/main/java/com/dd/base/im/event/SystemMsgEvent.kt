/*
 * Pairs an event id with a callback that sendEvent runs on JSON.
 */
package com.dd.base.im.event

class SystemMsgEvent(var eventId: Int, var parseEvent: ((String) -> Any)) {

    fun sendEvent(dataJson: String) {
        parseEvent.invoke(dataJson)
    }
}
