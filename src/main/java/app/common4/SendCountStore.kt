/*
 * Adds one to a stored integer counter on each call.
 */
package app.common4

import app.storage.KvDelegate

/** How many chat messages this install has sent (a count kept in the key-value store). */
object SendCountStore {
    private const val SEND_COUNT_KEY = "send_msg_count"

    fun addUpCount() {
        val store = KvDelegate.getInstance()
        // A missing key reads as 0, so the first call stores 1 and the tenth stores 10.
        store.saveValue(SEND_COUNT_KEY, store.getInt(SEND_COUNT_KEY, 0) + 1)
    }
}
