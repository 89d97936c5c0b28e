/*
 * Brings the user to the main screen for the "HomeMainPage" route and can chain a second
 * navigation. canHandle reads goto, tab and subTab from the JSON "params" extra and then looks at
 * AppStatusLifecycle's activity list. If a MainActivity exists, it finishes every other listed
 * activity, switches tabs and hands goto to PageRouter. Otherwise it launches a new MainActivity
 * with goto and tab as intent extras.
 */
package app.chat.jump

import android.content.Intent
import app.analytics.PageRouter
import app.lifecycle2.AppStatusLifecycle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.main.MainActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty

class HomeMainPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "HomeMainPage"
        /**
         * These are the tab keys accepted in the "tab" parameter; TAB_HOME is used when the
         * parameter is missing.
         */
        const val TAB_HOME = "home"
        const val TAB_SEARCH = "search"
        const val TAB_MESSAGE = "message"
        const val TAB_MINE = "mine"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val goto = json.optString("goto", "")
                val tab = json.optString("tab", TAB_HOME)
                // subTab falls back to -1. It reaches switchTab only on the existing-activity
                // path; the new-launch intent does not carry it.
                val subTab = json.optInt("subTab", -1)

                val existingMainActivity = AppStatusLifecycle.getActivities().firstOrNull { it is MainActivity }

                if (existingMainActivity != null) {
                    // A MainActivity switches tab in place while every other activity in the list
                    // is finished, so the stack is cleared down to the main screen before goto
                    // runs.
                    for (activity in AppStatusLifecycle.getActivities()) {
                        if (activity is MainActivity) {
                            activity.switchTab(tab, subTab)
                        } else {
                            activity.finish()
                        }
                    }
                    PageRouter.navigateTo(context, goto)
                } else {
                    val intent = Intent(context, MainActivity::class.java)
                    if (goto.isNotEmpty()) {
                        intent.putExtra("goto", goto)
                    }
                    intent.putExtra("tab", tab)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
