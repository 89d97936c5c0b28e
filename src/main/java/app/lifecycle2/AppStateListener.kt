package app.lifecycle2

import android.app.Activity

/** What AppStatusLifecycle tells its listeners about the app's foreground state. */
interface AppStateListener {
    /** The first activity started: the app came to the foreground. */
    fun onForeground() {}
    /** The activity with which the app came to the foreground. */
    fun onActivityShown(activity: Activity) {}
    /** The last started activity stopped: the app went to the background. */
    fun onBack() {}
    fun onAppDestroyed() {}
}
