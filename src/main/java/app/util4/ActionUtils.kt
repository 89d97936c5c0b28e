/*
 * Small helpers for guarded execution, null-safe strings and lenient number parsing.
 */
package app.util4

import android.util.Log
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_link.statistics.Biz

inline fun String?.orEmpty(): String = this ?: ""

/**
 * Any Throwable from work is logged with its stack trace and action, then reported as an exception
 * event. It is rethrown only when the SDK config is in debug mode.
 */
inline fun runSafely(action: String? = "", work: () -> Unit) {
    try {
        work()
    } catch (throwable: Throwable) {
        val stack = Log.getStackTraceString(throwable)
        Logger.log("action:$action\n$stack")
        EventTracker.create("yo")
            .biz(Biz.Exception.value)
            .addParam(EventParams.stackTrace(stack))
            .addParam(EventParams.errorMessage(throwable.message))
            .addParam(EventParams.action(action))
            .submit()
        // In debug mode the failure is not swallowed
        if (CylaRaSDK.config.isDebug) {
            throw throwable
        }
    }
}

inline fun String.toIntOrDefault(default: Int = 0): Int {
    // Parsing goes through Double, so "3.9" gives 3 and "abc" gives default. Numbers beyond Int
    // range are clamped instead of failing.
    return toDoubleOrNull()?.toInt() ?: default
}

inline fun String.toLongOrDefault(default: Long = 0L): Long {
    return toDoubleOrNull()?.toLong() ?: default
}

/**
 * Null-safe text of API results and ids, for callers that name the helpers through this object.
 */
object ActionUtils {
    @JvmStatic fun orEmpty(text: String?): String = text ?: ""
    @JvmStatic fun parseResult(result: String?): String = result ?: ""
    @JvmStatic fun nonNullString(text: String?): String = text ?: ""
    @JvmStatic fun toSafeString(value: Any?): String = value?.toString() ?: ""
}
