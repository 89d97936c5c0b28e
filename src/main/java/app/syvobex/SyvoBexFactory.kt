/*
 * Builds the bar views that sit alongside an MKWebView, using the router held by
 * GlobalEventAdapter as the source of views. addBarView asks the router for a container view and
 * adds it to the given parent. createBar asks the router for a BarPresenter, falls back to
 * DefaultBar when allowed, and hands the presenter to a new BarAttacher. Both return null when the
 * url is blank or no view comes back.
 */
package app.syvobex

import android.content.Context
import android.view.ViewGroup
import app.business.GlobalEventAdapter
import com.normelix.mk.business.base.ui.MKWebView
import bar.BarAttacher
import bar.BarPresenter
import bar.DefaultBar

object SyvoBexFactory {

    fun addBarView(
        context: Context?,
        appId: String?,
        url: String?,
        container: ViewGroup?,
        webView: MKWebView?
    ): ViewGroup? {
        // A null or blank url returns null before the router is consulted.
        if (url.isNullOrBlank()) {
            return null
        }
        val injector = GlobalEventAdapter.router
        if (injector != null) {
            val barView = injector.createContainerView(
                context,
                appId,
                url,
                webView
            )
            // The view is added only when the router produced one; a null container still returns
            // the view without adding it anywhere.
            barView?.let {
                // The bar fills the container width and wraps its content height.
                container?.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                return it
            }
        }
        return null
    }

    fun createBar(
        context: Context?,
        appId: String?,
        url: String?,
        barContainer: ViewGroup?,
        webView: MKWebView?,
        buildIn: Boolean? = true,
        isLandscape: Boolean = false,
    ): BarAttacher? {
        // Every argument must be non-null and the url non-blank, otherwise no bar is created.
        if (context == null
            || appId == null
            || url == null
            || barContainer == null
            || webView == null
            || url.isBlank()){
            return null
        }
        var bar: BarPresenter? = null
        val injector = GlobalEventAdapter.router
        if (injector != null) {
            bar = injector.getMKEnhanceView(
                context,
                appId,
                url,
                webView,
                isLandscape
            )
        }
        // buildIn is nullable; only an explicit true enables the DefaultBar fallback, so null
        // behaves like false.
        if (buildIn == true && bar == null) {
            bar = DefaultBar(context, webView, isLandscape)
        }
        // A new attacher is created for each call and returned to the caller.
        if (bar != null) {
            val attacher = BarAttacher(context)
            attacher.attach(barContainer, appId, url, bar)
            return attacher
        }
        return null
    }
}
