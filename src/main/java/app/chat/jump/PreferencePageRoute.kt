/*
 * Routes "PreferencePage" requests to one of two preference screens, chosen by the source value in
 * the "params" JSON. openPreferencePage lets callers issue such a request through PageRouter.
 * Errors are reported to Rifle and canHandle returns false.
 */
package app.chat.jump

import app.analytics.PageRouter
import android.content.Context
import android.content.Intent
import com.talvetra.logic.VisitorPreferenceActivity
import com.talvetra.miraimind.setting.preference.SettingPreferenceActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

/**
 * 偏好设置页面跳转
 */
class PreferencePageRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "PreferencePage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())

                val source = jsonObject.optString("source", "")
                // Only the exact value "source_setting" opens the settings screen, with no extras.
                // Any other value, including an empty one, goes to the visitor screen along with
                // the source.
                if (source == "source_setting") {
                    context.startActivity(Intent(context, SettingPreferenceActivity::class.java))
                } else {
                    VisitorPreferenceActivity.start(context, source)
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    companion object {
        /**
         * Builds page JSON under the same route name and the same "source" key that canHandle
         * reads, so source "source_setting" leads to SettingPreferenceActivity.
         */
        fun openPreferencePage(context: Context, source: String) {
            PageRouter.navigateTo(
                context,
                PageRouter.buildPageJson(
                    "PreferencePage",
                    mapOf("source" to source)
                )
            )
        }
    }
}
