/*
 * Four callbacks, one for each event family, each with an optional details map that may be null.
 */
package rtc.events

import chat.room.event.RoomEvent
import linkevent.RoomStatus

/** What a room manager's listener hears, each on the UI thread. */
interface RoomListener {
    fun onRtcEvent(eventType: RtcEvent, map: Map<String, Any?>?)

    fun onStatusEvent(eventType: RoomStatus, map: Map<String, Any?>?)

    fun onRoomEvent(eventType: RoomEvent, map: Map<String, Any?>?)

    fun onNamedEvent(eventType: NamedEvent, map: Map<String, Any?>?)
}
