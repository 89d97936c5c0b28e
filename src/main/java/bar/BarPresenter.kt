/*
 * Only createView must be implemented; every event hook defaults to doing nothing, so a bar
 * overrides just the events it needs.
 */
package bar

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** A page's top bar: its view, and what it shows while the page loads or the keyboard moves. */
interface BarPresenter {
    /**
     * Receives the page's container, app id and url; BarAttacher adds the returned view to the
     * container.
     */
    fun createView(container: ViewGroup, appId: String, url: String): View

    fun showLoading(isShow: Boolean, title: String?, animPath: String?) {}

    fun onVisibilityChanged(visible: Boolean) {}

    fun onActivityStart(activity: Activity) {}

    fun onActivityResume(activity: Activity) {}

    fun onActivityPause(activity: Activity) {}

    fun onActivityStop(activity: Activity) {}

    fun onActivityDestroy(activity: Activity) {}
}
