/*
 * Sends tracking events both to Firebase through AnalyticsBridge and to the MomoAutoTracker SDK.
 * The four public log methods share one flow and differ only in the event type they pass: MC, PD,
 * PV or MV. Each copies the caller's params and sends that copy as a Bundle named after pageName.
 * It then adds the common params and tracks the result as a JSONObject. Exceptions are caught and
 * dropped, so an exception in the Firebase send skips the tracker call.
 */
package app.analytics

import account.config.UserIds
import android.os.Bundle
import app.tracking.AnalyticsBridge
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI
import org.json.JSONObject

object SensorLogger {

    private const val TAG = "SensorLog"

    fun logMc(params: Map<String, String>?, pageName: String) {
        // A null params map stays null throughout: Firebase gets an empty Bundle, addCommonParams
        // adds nothing, and the tracker gets an empty JSONObject.
        val events = params?.let { HashMap(it) }
        try {
            // Sent before addCommonParams runs, so the Firebase event carries only the caller's
            // keys, without user id, timestamp or device id.
            sendEvent(pageName, events)
            // Adds to a copy, so the caller's map stays as it was given.
            addCommonParams(events)
            val properties = JSONObject()
            events?.forEach { (propertyKey, propertyValue) ->
                properties.put(propertyKey, propertyValue)
            }
            logDebug(pageName, "MC", properties.toString())
            MomoAutoTrackerAPI.sharedInstance().track(pageName, "MC", properties)
        }catch (e:Exception){
        }
    }

    private fun sendEvent(eventName: String, parameters: HashMap<String, String>?) {
        val fbParams = Bundle().apply {
             parameters?.forEach { (propertyKey, propertyValue) ->
                 putString(propertyKey, propertyValue)
            }
        }
        AnalyticsBridge.logEvent(eventName, fbParams)
    }



    private fun logDebug(pageName: String, eventType: String, param: String){
        val stringBuilder = java.lang.StringBuilder()
        stringBuilder.append("pageName:").append(pageName).append(" === ").append("eventType:").append(eventType).append(" === ").append("param:").append(param)
    }

    fun logPd(params: Map<String, String>?, pageName: String) {
        val events = params?.let { HashMap(it) }
        try {
            sendEvent(pageName, events)
            addCommonParams(events)
            val properties = JSONObject()
            events?.forEach { (propertyKey, propertyValue) ->
                properties.put(propertyKey, propertyValue)
            }
            logDebug(pageName, "PD", properties.toString())
            MomoAutoTrackerAPI.sharedInstance().track(pageName, "PD", properties)
        }catch (e:Exception){
        }
    }

    fun logPv(params: Map<String, String>?, pageName: String) {
        val events = params?.let { HashMap(it) }
        try {
            sendEvent(pageName, events)
            addCommonParams(events)
            val properties = JSONObject()
            events?.forEach { (propertyKey, propertyValue) ->
                properties.put(propertyKey, propertyValue)
            }
            logDebug(pageName, "PV", properties.toString())
            MomoAutoTrackerAPI.sharedInstance().track(pageName, "PV", properties)
        }catch (e:Exception){
        }
    }

    fun logMv(params: Map<String, String>?, pageName: String) {
        val events = params?.let { HashMap(it) }
        try {
            sendEvent(pageName, events)
            addCommonParams(events)
            val properties = JSONObject()
            events?.forEach { (propertyKey, propertyValue) ->
                properties.put(propertyKey, propertyValue)
            }
            logDebug(pageName, "MV", properties.toString())
            MomoAutoTrackerAPI.sharedInstance().track(pageName, "MV", properties)
        }catch (e:Exception){
        }
    }

    /**
     * Writes into the given map itself, replacing any existing "user_id", "timestamp" or
     * "unique_device_id". "user_id" is added only when UserIds has a non-null id, and a null map
     * is left as it is.
     */
    fun addCommonParams(events: HashMap<String, String>?) {
        events?.apply {
            UserIds.getUserId()?.let { put("user_id", it) }
            put("timestamp", System.currentTimeMillis().toString())
            put("unique_device_id", UniqueIdProvider.getUniqueId())
        }
    }
}
