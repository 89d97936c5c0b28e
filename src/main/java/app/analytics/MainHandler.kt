/*
 * post and postDelayed both run the block on the main thread's looper.
 */
package app.analytics

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** The main thread's Handler; delayed posts carry a token so that removeCallbacks drops them all. */
object MainHandler {
    @JvmStatic
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(block: () -> Unit) {
        handler.post { block() }
    }

    @JvmStatic
    fun postDelayed(token: Any, block: () -> Unit, delayMillis: Long) {
        // The block is due at the current uptime plus the delay, for example 500 ms from now.
        // Uptime stops in deep sleep, so the wait can run longer.
        handler.postAtTime({ block() }, token, SystemClock.uptimeMillis() + delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(token: Any) {
        // Only postDelayed attaches the token, so blocks from post cannot be removed this way.
        handler.removeCallbacksAndMessages(token)
    }
}
