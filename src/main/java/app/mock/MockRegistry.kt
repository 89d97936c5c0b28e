/*
 * Thread-safe map of mock handlers keyed by owner and name, where calls with any null argument
 * register nothing and look up null.
 */
package app.mock

import java.util.concurrent.ConcurrentHashMap

object MockRegistry {

    private val handlers = ConcurrentHashMap<String, MockHandler>()

    private fun buildKey(owner: String, name: String): String = owner + name

    @JvmStatic
    fun getHandler(owner: String?, name: String?): MockHandler? {
        if (owner != null && name != null) return handlers[buildKey(owner, name)]

        return null
    }

    @JvmStatic
    fun registerHandler(owner: String?, name: String?, handler: MockHandler?) {
        if (owner != null && name != null && handler != null) {
            // A later registration under the same key replaces the earlier handler.
            handlers[buildKey(owner, name)] = handler
        }
    }
}
