/*
 * Keeps an in-memory log of recent SDK messages in one lazily created shared instance. The level
 * functions route to log, which filters, timestamps and stores each entry. logReport then places
 * two version lines above the stored entries.
 */
package app.support

import app.annotations.MemberMarker
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.util.SdkLogLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

internal class SdkLogger(private val enabled: Boolean = KakaoSdk.loggingEnabled) {

    private val logBuffer: LinkedList<String> = LinkedList()
    private val dateFormat: SimpleDateFormat by lazy { SimpleDateFormat("MM-dd HH:mm:ss.SSS") }

    /**
     * Entries are dropped when logging is disabled or the level orders below I, so verbose and
     * debug never reach the buffer.
     */
    private fun log(obj: Any?, logLevel: SdkLogLevel) {
        val message = logLevel.symbol + " " + obj;

        if (!enabled || logLevel < SdkLogLevel.I) return

        // With MAX_ENTRIES at 100, storing a 101st entry raises the size to 101, and the poll
        // below brings it back to 100.
        logBuffer += "${dateFormat.format(Date())} $message"

        // Oldest entry is dropped once the buffer grows past the limit.
        if (logBuffer.size > MAX_ENTRIES) logBuffer.poll()
    }

    internal companion object {
        const val MAX_ENTRIES = 100

        @get:MemberMarker
        @JvmStatic
        val instance by lazy { SdkLogger() }

        @MemberMarker
        @JvmStatic
        fun logReport(): String {
            // Each stored entry follows the header on its own line, and an empty buffer still
            // leaves a trailing newline, because joinToString always emits the prefix.
            return """
                ==== sdk version: 2.15.0
                ==== app version: ${KakaoSdk.appVersion}
            """.trimIndent() + instance.logBuffer.joinToString(prefix = "\n", separator = "\n")
        }

        fun verbose(obj: Any?) = instance.log(obj, SdkLogLevel.V)
        fun debug(obj: Any?) = instance.log(obj, SdkLogLevel.D)
        fun info(obj: Any?) = instance.log(obj, SdkLogLevel.I)
        fun warning(obj: Any?) = instance.log(obj, SdkLogLevel.W)
        fun error(obj: Any?) = instance.log(obj, SdkLogLevel.E)
        fun clear() = instance.logBuffer.clear()
    }
}
