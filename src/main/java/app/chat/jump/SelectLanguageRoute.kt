/*
 * Starts the language selection screen for "SelectLanguagePage" requests with no extras, and any
 * request params are ignored. A launch failure is reported to Rifle, and canHandle returns false
 * even after starting the screen.
 */
package app.chat.jump

import android.content.Intent
import com.talvetra.logic.language.SelectLanguageActivity
import com.mm.rifle.Rifle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class SelectLanguageRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "SelectLanguagePage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so a non-Activity context makes
                // Android throw here, and the catch below reports it.
                context.startActivity(Intent(context, SelectLanguageActivity::class.java))
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }
}
