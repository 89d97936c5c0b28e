/*
 * Opens three live-room web pages through PageRouter. Each method builds a URL from the channel
 * base for the context, plus a fixed page path and query string with liveId appended. It then
 * wraps that URL and a show type in a page JSON for WKWebController and navigates. The
 * present-style pages also pass a panel height and indicator value, while vtuberInfo opens
 * transparent with no height.
 */
package app.live2

import android.content.Context
import app.analytics.PageRouter
import app.web.WebUtils

object LiveWebLauncher {

    /**
     * pHeight is passed as the string "306" while pIndicator is the Int 0.
     */
    fun openGiftPanel(context: Context, liveId: String) {
        PageRouter.navigateTo(context, PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to WebUtils.getChannelFor(context) + "/miraimind/miraimind-mk/liveGifts.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1&_bg_clear=1&liveId=$liveId",
                "showType" to "present",
                "pHeight" to "306",
                "pIndicator" to 0
            )
        ))
    }

    /**
     * source is appended after liveId as a second query value.
     */
    fun openVtuberInfo(context: Context, liveId: String, source: String) {
        PageRouter.navigateTo(context, PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to WebUtils.getChannelFor(context) + "/miraimind/miraimind-activities-mk/vtuberInfo.html?_bid=1005412&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1&liveId=$liveId&source=$source",
                "showType" to "transparent"
            )
        ))
    }

    /**
     * Built the same way as openGiftPanel, but with a white background, a height of "167" and an
     * extra MK_FORCE_FINISH query flag.
     */
    fun openAdminPanel(context: Context, liveId: String) {
        PageRouter.navigateTo(context, PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to WebUtils.getChannelFor(context) + "/miraimind/miraimind-mk/administratorPanel.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_clsL=1&MK_FORCE_FINISH=1&liveId=$liveId",
                "showType" to "present",
                "pHeight" to "167",
                "pIndicator" to 0
            )
        ))
    }
}
