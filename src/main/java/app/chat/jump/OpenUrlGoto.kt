/*
 * Handles the "openURL" route by taking the "url" from the request's "params" JSON, trimming it
 * and handing it to UrlOpener with the request's context.
 */
package app.chat.jump

import android.content.Context
import app.analytics.UrlOpener
import app.common2.stringOrDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.mm.rifle.Rifle
import org.json.JSONObject

class OpenUrlGoto : AbstractRouter() {

    override fun getRouteName(): String = "openURL"

    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context: Context? = request?.context
            if (context == null) return false
            val params = JSONObject(request?.extraParams?.get("params").stringOrDefault())
            val url = params.optString("url", "").trim()
            // A missing or blank url, e.g. "  ", trims to empty, so nothing opens; the route
            // returns false in both cases.
            if (url.isNotEmpty()) {
                UrlOpener.open(context, url)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
