/*
 * Holds the single current presenter and forwards every loading and lifecycle event to it; while
 * none is attached, these calls do nothing.
 */
package bar

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/** Puts a [BarPresenter]'s view at the top of a page's container and hands it the page's events. */
class BarAttacher(private val context: Context) {
    private var presenter: BarPresenter? = null

    /**
     * A second attach replaces the presenter but leaves the first bar's view in the container.
     */
    fun attach(container: ViewGroup, appId: String, url: String, bar: BarPresenter) {
        presenter = bar
        // Index 0 places the bar before the container's other children, at full width and at its
        // own height.
        container.addView(bar.createView(container, appId, url), 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun showLoading(isShow: Boolean, title: String?, animPath: String?) {
        presenter?.showLoading(isShow, title, animPath)
    }

    fun onVisibilityChanged(visible: Boolean) {
        presenter?.onVisibilityChanged(visible)
    }

    fun onActivityStart(activity: Activity) {
        presenter?.onActivityStart(activity)
    }

    fun onActivityResume(activity: Activity) {
        presenter?.onActivityResume(activity)
    }

    fun onActivityPause(activity: Activity) {
        presenter?.onActivityPause(activity)
    }

    fun onActivityStop(activity: Activity) {
        presenter?.onActivityStop(activity)
    }

    fun onActivityDestroy(activity: Activity) {
        presenter?.onActivityDestroy(activity)
        // Cleared so that no event reaches the presenter after the page is destroyed.
        presenter = null
    }
}
