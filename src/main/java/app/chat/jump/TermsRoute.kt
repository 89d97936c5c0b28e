/*
 * Shows the terms of use for "TERMS_USE" requests by loading a web page in MKCommonActivity,
 * ignoring any request params. The address is the context's WebUtils channel prefix plus a fixed
 * path and query, and failures are reported to Rifle, with false returned either way.
 */
package app.chat.jump

import com.talvetra.miraimind.mk.activity.MKCommonActivity
import com.mm.rifle.Rifle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import app.web.WebUtils

/**
 * 使用协议
 */
class TermsRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "TERMS_USE"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                // This uses the same prefix and query as the privacy policy page, and only the
                // file name differs.
                MKCommonActivity.launch(
                    context,
                    "${WebUtils.getChannelFor(context)}/sampleapp/official-website/official-website/terms.html?_bid=1004807&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1"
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
