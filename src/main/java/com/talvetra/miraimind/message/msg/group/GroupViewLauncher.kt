/*
 * Opens the group page as a presented web screen. The URL is built from the context's channel
 * prefix, with groupId set to chatWith.
 */
package com.talvetra.miraimind.message.msg.group

import android.content.Context
import app.analytics.PageRouter
import app.web.WebUtils

object GroupViewLauncher {

    fun openGroupView(context: Context, chatWith: String) {
        val channel = WebUtils.getChannelFor(context)
        val url =
            "$channel/miraimind/miraimind-mk/groupView.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_intercept_pause=1&groupId=$chatWith"
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                "WKWebController",
                mapOf("url" to url, "showType" to "present")
            )
        )
    }
}
