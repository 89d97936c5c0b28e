/*
 * Reports app events to AppsFlyer and mirrors each one to Firebase through AnalyticsBridge. Every
 * event starts from the common parameters built by buildCommonParams: user id, timestamp, device
 * id and AppsFlyer UID. The specific logging methods then set their own keys on top, so their
 * values win. sendFbEvent turns the map into a Bundle for the Firebase copy. The AppsFlyer UID is
 * fetched once and kept in memory from then on.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import app.common2.safeString
import app.context.AppContext
import app.coroutine.AppScope
import app.tracking.AnalyticsBridge
import com.appsflyer.AppsFlyerLib
import com.dd.base.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppsFlyerLogger {
    const val METHOD_GOOGLE = "Google"
    const val METHOD_APPLE = "APPLE"
    const val METHOD_X = "X"
    const val METHOD_LINE = "LINE"
    const val METHOD_KAKAO = "Kakao"
    const val METHOD_EMAIL = "email"

    private fun buildCommonParams() = hashMapOf<String, Any>(
        "af_user_id" to UserManager.getInstance().getUserId().safeString(),
        "timestamp" to System.currentTimeMillis().toString(),
        "unique_device_id" to UniqueIdProvider.getUniqueId(),
        "appsFlyerUID" to getAppsFlyerUid()
    )

    /**
     * Holds the AppsFlyer UID after the first non-empty read. An empty result is not kept, so it
     * is requested again on the next call.
     */
    private var cachedAppsFlyerUid: String? = null

    fun getAppsFlyerUid(): String {
        if (cachedAppsFlyerUid.isNullOrEmpty()) {
            cachedAppsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(AppContext.getContext()).safeString()
        }
        return cachedAppsFlyerUid.safeString()
    }

    // Sends a custom event with the common parameters added; the Firebase copy gets the "fb_" prefix
    fun logEvent(context: Context, eventName: String, params: Map<String, String>) {
        // The common params are put after the caller's, so a caller key such as "timestamp" is
        // overwritten by the common value.
        val eventParam: MutableMap<String, Any> = params.toMutableMap()
        eventParam.putAll(buildCommonParams())
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventParam)
        sendFbEvent(eventName, eventParam, true)
    }

    fun logRegistration(context: Context, registrationMethod: String) {
        val eventParam = buildCommonParams()
        eventParam["af_registration_method"] = registrationMethod
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventParam)
        // Unlike logEvent, the Firebase name is passed with its prefix already on it, so addPrefix
        // stays false.
        sendFbEvent("fb_complete_registration", eventParam)
    }

    // key-af_login value-userId
    fun logLogin(context: Context, userId: String) {
        // The common "af_user_id" is replaced by the given userId, which may differ from the id
        // that UserManager holds.
        val eventParam = buildCommonParams()

        // af_user_id-String
        eventParam["af_user_id"] = userId
        AppsFlyerLib.getInstance().logEvent(context, "af_login", eventParam)
        sendFbEvent("fb_login", eventParam)
    }

    //    聊天添加日志
// key-af_bot_id value-chatWith
    fun logChatClick(context: Context, chatWith: String) {
        // Starts from the common params. The UserManager id is written over "af_user_id" again
        // only when it is non-null.
        val eventParam = buildCommonParams()

        // af_bot_id-String
        UserManager.getInstance().getUserId()?.let { eventParam["af_user_id"] = it }
        eventParam["af_bot_id"] = chatWith
        AppsFlyerLib.getInstance().logEvent(context, "af_chat_click", eventParam)
        sendFbEvent("fb_chat_click", eventParam)
    }

    // key-af_user_id value-id
    fun logCreateBot(context: Context, id: String) {
        val eventParam = hashMapOf<String, Any>()
        eventParam.putAll(buildCommonParams())

        // af_user_id-String
        eventParam["af_user_id"] = id
        AppsFlyerLib.getInstance().logEvent(context, "af_create_bot", eventParam)
        sendFbEvent("fb_create_bot", eventParam)
    }

//    固定10s添加下自定义事件
    fun logLaunch(context: Context) {
        // Nothing is scheduled without a non-empty user id. The login state is read later, when
        // the event is sent.
        val userId = UserManager.getInstance().getUserId()
        if (!userId.isNullOrEmpty()) {
            // Waits 10 s (10 * 1000 ms) off the main thread, then builds and sends on Main. The
            // timestamp and af_isGuest therefore reflect the moment of sending, not the moment of
            // the call.
            AppScope.launch(Dispatchers.Default) {
                delay(10 * 1000)
                withContext(Dispatchers.Main){
                    val eventParam = hashMapOf<String, Any>()
                    eventParam.putAll(buildCommonParams())
                    eventParam["af_isGuest"] = if(UserManager.getInstance().isUserLogin) "Registered" else "Guest"
                    AppsFlyerLib.getInstance().logEvent(context, "af_user_id_mapping", eventParam)
                    sendFbEvent("fb_user_id_mapping", eventParam)
                }
            }
        }
    }


    /**
     * Maps each value to the matching Bundle put method. Any other type is stored as its toString,
     * so a Boolean true becomes "true". With addPrefix, "purchase" is sent as "fb_purchase".
     */
    fun sendFbEvent(eventName: String, eventValues: Map<String, Any>, addPrefix: Boolean = false) {
        val params = Bundle()
        eventValues.forEach { (key, value) ->
            when (value) {
                is String -> params.putString(key, value)
                is Int -> params.putInt(key, value)
                is Long -> params.putLong(key, value)
                is Double -> params.putDouble(key, value)
                is Float -> params.putFloat(key, value)
                else -> params.putString(key, value.toString())
            }
        }
        AnalyticsBridge.logEvent(if (addPrefix) "fb_$eventName" else eventName, params)
    }


}
