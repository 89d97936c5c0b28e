/*
 * Shared pieces for the room helpers: a Handler on the main looper that they use to post delayed
 * retries, and a login wrapper that logs the resulting login state and reports any failure.
 */
package im.room

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_link.statistics.Biz

val mainHandler = Handler(Looper.getMainLooper())

fun login(map: Map<String, String>?) {
    runCatching {
        CylaRaSDK.config.loginManager.login(map)
        Logger.log("comImLogin ${CylaRaSDK.config.loginManager.loginState}")
    }.onFailure {
        Log.getStackTraceString(it).also { msg ->
            Logger.log("action:\n$msg")
            EventTracker.create("yo").biz(Biz.Exception.value).add(EventParams.detail(msg)).add(EventParams.errorMessage(it.message)).add(EventParams.extra("")).commit()
        }
        // Only debug builds rethrow; otherwise the failure is swallowed after it is logged and
        // tracked.
        if (CylaRaSDK.config.isDebug) {
            throw it
        }
    }
}
