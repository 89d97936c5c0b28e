/*
 * Tracks the app's activities through the platform lifecycle callbacks and tells registered
 * listeners when the app moves between foreground and background. A count of activities that are
 * started but not yet stopped drives the state: going from 0 to 1 marks foreground, and dropping
 * back to 0 marks background and records the time. The companion holds process-wide state: the
 * list of open activities, the latest created, resumed and started activities, and the listeners.
 * On a start after more than the timeout in background, a logged-in user's session is expired
 * through the app config.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dd.base.user.UserManager
import config.AppConfig

/**
 * @Description: app 生命周期
 */
class AppStatusLifecycle : Application.ActivityLifecycleCallbacks {

    /**
     * Activities between onStart and onStop; it starts at 0, so the first start switches the app
     * to foreground.
     */
    private var startedCount = 0
    /**
     * Time the app last went to background, or 0 while in foreground; a 0 also skips the expiry
     * check.
     */
    private var backgroundSince = 0L

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes in background before the session expires.
     */
    private val timeoutMillis:Long = 30 * 60 * 1000L


    companion object {
        private val activities = mutableListOf<Activity>()

        var createdActivity: AppCompatActivity? = null
            get() {
                return field
            }

        var resumedActivity: AppCompatActivity? = null
            get() {
                return field
            }

        var startedActivity: AppCompatActivity? = null
            get() {
                return field
            }

        var isForeground: Boolean = false
            private set
            get() {
                return field
            }

        fun isBackground(): Boolean {
            return !isForeground
        }

        fun getActivities(): MutableList<Activity>{
            return activities
        }

        fun getLastActivity(): Activity?{
            return if (activities.isEmpty()) null else activities.last()
        }

        // 前台时返回最上层未结束的 Activity，否则返回 null
        fun getTopActivity(): Activity? {
            return try {
                // In background the predicate never matches, so last throws and the catch returns
                // null; the same happens when the list is empty or every activity is finishing.
                activities.last { isForeground && !it.isFinishing }
            } catch (e: Exception) {
                null
            }
        }


        private val listeners = mutableListOf<AppStateListener>()

        fun addListener(listener: AppStateListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: AppStateListener) {
            listeners.remove(listener)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
        if (activity is AppCompatActivity) {
            createdActivity = activity
        }
        if (startedCount > 0) backgroundSince = 0L
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (createdActivity == activity) {
            createdActivity = null
        }

        listeners.forEach { listener ->
            listener.onAppDestroyed()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity == activity) {
            resumedActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) {
            resumedActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if(activity is AppCompatActivity){
            startedActivity = activity
        }
        listeners.forEach { listener -> listener.onStarted(activity) }
        // Pre-increment, so only the step from 0 to 1 raises the foreground event; later starts
        // only add to the count.
        if (++startedCount == 1) {
            isForeground = true
            listeners.forEach { listener ->
                listener.onForeground(activity)
            }
        }

        // Example: backgrounded at time t and restarted at t plus 31 minutes, the gap exceeds 30
        // minutes and the session expires; a 29-minute gap does not.
        if (UserManager.getInstance().isUserLogin && backgroundSince > 0L && System.currentTimeMillis() - backgroundSince > timeoutMillis) {
            AppConfig.expireSession()
        }

        // Cleared after the check, so a second start in the same foreground run cannot expire the
        // session again.
        backgroundSince = 0L
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivity == activity) {
            startedActivity = null
        }
        if (--startedCount == 0) {
            isForeground = false
            listeners.forEach { listener ->
                listener.onBack()
            }
            // Recorded only when the last started activity stops; the next start clears it.
            backgroundSince = System.currentTimeMillis()
        }
    }
}
