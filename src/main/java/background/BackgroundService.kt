/*
 * Counts started activities through lifecycle callbacks once start has run; until then
 * isForeground is always false.
 */
package background

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.diagnostics.AppContextHolder

/** Follows whether the app is in the foreground: true while any of its screens is started. */
object BackgroundService {

    /**
     * Activities already started when start runs are not counted.
     */
    private var startedScreens = 0
    private var running = false

    @JvmStatic
    val isForeground: Boolean
        get() = startedScreens > 0

    /** Registers once; a later call changes nothing. */
    @JvmStatic
    fun start() {
        // Prevents a second registration, which would count every start twice.
        if (running) return
        running = true
        AppContextHolder.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) { startedScreens++ }
            // The zero floor keeps the stop of an activity started before registration from
            // driving the count negative.
            override fun onActivityStopped(activity: Activity) { if (startedScreens > 0) startedScreens-- }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
