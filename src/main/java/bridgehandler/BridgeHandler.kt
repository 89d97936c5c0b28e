/*
 * Keeps bridges per module in registration order; activity results go to every bridge of every
 * module.
 */
package bridgehandler

import android.content.Intent
import app.jsbridge2.BaseJsBridge
import org.json.JSONObject

/**
 * The bridges of one web page by module: a page call goes to the bridges of its module, in the
 * order registered, until one handles it.
 */
class BridgeHandler {
    private val bridges = LinkedHashMap<String, MutableList<BaseJsBridge>>()

    fun register(module: String, bridge: BaseJsBridge) {
        // Registering the same bridge again adds it again, so it can be asked twice.
        bridges.getOrPut(module) { mutableListOf() }.add(bridge)
    }

    /**
     * any stops at the first bridge that returns true; an unknown or null module gives false.
     */
    fun dispatch(module: String?, action: String?, params: JSONObject?): Boolean =
        bridges[module].orEmpty().any { it.handle(module, action, params) }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        bridges.values.flatten().forEach { it.handleActivityResult(requestCode, resultCode, data) }
}
