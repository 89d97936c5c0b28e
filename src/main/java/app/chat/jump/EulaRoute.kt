/*
 * Opens the end-user agreement as a web page inside MKCommonActivity for "EULA" requests, and the
 * request's params are not read. The address is a fixed path and query appended to the prefix from
 * WebUtils.getChannelFor, and failures go to Rifle.
 */
package app.chat.jump

import com.talvetra.miraimind.mk.activity.MKCommonActivity
import com.mm.rifle.Rifle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import app.web.WebUtils

class EulaRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "EULA"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                // The prefix is computed from the context on every call rather than stored.
                MKCommonActivity.launch(
                    context,
                    "${WebUtils.getChannelFor(context)}/sampleapp/sampleapp-generate-mk/v-/1.x/banner_61.html?_bid=1005617&_ui=512&_clsL=1&_ui_clbk=1&_ui_bg=fff&_bg_color=fff&forbidLeftSlide=0"
                )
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
