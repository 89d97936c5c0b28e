/*
 * Sends one named event to Firebase Analytics through the application context.
 */
package app.tracking

import android.os.Bundle
import app.diagnostics.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/** Hands an event and its parameters to Firebase Analytics. */
object AnalyticsBridge {
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        // With no context held yet, the event is dropped without error.
        val context = AppContextHolder.getContext() ?: return
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
