package app.tracking

import android.os.Bundle
import app.diagnostics.AppContextHolder
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the app's marketing events on to Firebase Analytics.
 */
object AnalyticsBridge {
    @JvmStatic
    fun logEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(name, params)
    }
}
