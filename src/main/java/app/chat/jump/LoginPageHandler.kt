/*
 * Opens the login flow through SessionStore.openLogin for the "LoginPage" route. canHandle
 * requires a non-null context but does not pass it on. It reads halfScreen and source from the
 * JSON "params" extra and returns false on every path.
 */
package app.chat.jump

import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.mm.rifle.Rifle
import org.json.JSONObject
import session.SessionStore
import app.common2.textOrEmpty

class LoginPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "LoginPage"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null && request.context != null) {
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val halfScreen = json.optInt("halfScreen", 0)
                var source = json.optString("source", "")
                // An absent or empty source is replaced with "goto" before it reaches openLogin.
                if (source.isEmpty()) {
                    source = "goto"
                }
                // Only halfScreen equal to 1 gives showBackButton = true. A value of 0, a missing
                // key or any other number gives false.
                if (halfScreen == 1) {
                    SessionStore.openLogin(showBackButton = true, source = source)
                } else {
                    SessionStore.openLogin(showBackButton = false, source = source)
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
