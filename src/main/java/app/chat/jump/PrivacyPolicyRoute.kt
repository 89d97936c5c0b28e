/*
 * Shows the privacy policy for "PRIVACY_POLICY" requests by loading a web page in
 * MKCommonActivity, and no request params are used. The URL is the WebUtils channel prefix for the
 * context followed by a fixed path, and any exception is reported to Rifle while the method still
 * returns false.
 */
package app.chat.jump

import com.talvetra.miraimind.mk.activity.MKCommonActivity
import com.mm.rifle.Rifle
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import app.web.WebUtils

/**
 * 隐私协议
 */
class PrivacyPolicyRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "PRIVACY_POLICY"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                // The query string is part of the fixed address and is passed unchanged.
                MKCommonActivity.launch(
                    context,
                    "${WebUtils.getChannelFor(context)}/sampleapp/official-website/official-website/privacy.html?_bid=1004807&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1"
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
