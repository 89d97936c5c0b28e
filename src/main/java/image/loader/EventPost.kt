/*
 * Bridges container events onto the app's default EventBus as AllEvent objects.
 */
package image.loader

import com.dd.base.event.AllEvent
import globalevent.MKGlobalEvent
import org.greenrobot.eventbus.EventBus

/** The container's default event callback: hands a page event on to the app's event bus. */
class EventPost : MKGlobalEvent.Subscriber {
    override fun onEvent(name: String, msg: String?) {
        // A null message becomes an empty JSON object, so receivers always get text they can
        // parse.
        EventBus.getDefault().post(AllEvent(name, msg ?: "{}"))
    }
}
