/*
 * Every callback has an empty body, so a listener overrides only those it needs; onAppDestroyed
 * carries no activity.
 */
package app.lifecycle2

import android.app.Activity

/** What AppStatusLifecycle tells its listeners about the app's foreground state. */
interface AppStateListener {
    /** The first activity started, so the app came to the foreground with this activity. */
    fun onForeground(activity: Activity) {}
    /** Any activity started, in the foreground or not. */
    fun onStarted(activity: Activity) {}
    /** The last started activity stopped: the app went to the background. */
    fun onBack() {}
    fun onAppDestroyed() {}
}
