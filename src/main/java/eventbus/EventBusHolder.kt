/*
 * A single, eagerly created instance holds one EventPost. setDefaultCallback replaces any earlier
 * one, and callback reads null until setDefaultCallback is first called.
 */
package eventbus

import image.loader.EventPost

/** Holds the callback that takes the web container's events that no page subscriber took. */
class EventBusHolder private constructor() {

    var callback: EventPost? = null
        private set

    fun setDefaultCallback(callback: EventPost) {
        this.callback = callback
    }

    companion object {
        private val instance = EventBusHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
