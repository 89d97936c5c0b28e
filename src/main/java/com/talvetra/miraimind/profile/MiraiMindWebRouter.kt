/*
 * Opens hosted web pages in the app's web container. Each method builds a page URL and wraps it in
 * JSON for the "WKWebController" page, along with a showType, using PageRouter.buildPageJson. It
 * then passes that JSON and the caller's Context to PageRouter.navigateTo. showBanner builds an
 * absolute URL by prefixing the value from WebUtils.getChannelFor. The other two methods pass a
 * path and a map of extra parameters to WebUtils.buildUrl.
 */
package com.talvetra.miraimind.profile

import android.content.Context
import app.analytics.PageRouter
import app.web.WebUtils

object MiraiMindWebRouter {
    fun showBanner(context: Context) {
        val js = PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to "${WebUtils.getChannelFor(context)}/miraimind/miraimind-generate-mk/v-/1.x/banner_31.html?_bid=1005617&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_intercept_pause=1",
                "showType" to "present"
            )
        )
        PageRouter.navigateTo(context, js)
    }

    fun openScenarioMenu(context: Context, id: String, disabledEdit: String) {
        // id and disabledEdit are passed as strings in a map, and WebUtils.buildUrl combines them
        // with the fixed path.
        val url = WebUtils.buildUrl(
            "/miraimind/miraimind-mk/scenarioMenu.html?_bid=1004856&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1&forbidLeftSlide=1",
            mapOf(
                "id" to id,
                "disabledEdit" to disabledEdit
            )
        )
        val js = PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to url,
                "showType" to "transparent",
            )
        )
        PageRouter.navigateTo(context, js)
    }

    fun openContentRatingAppeal(context: Context, id: String, type: String) {
        val url = WebUtils.buildUrl(
            "/miraimind/miraimind-mk-input/contentRatingAppeal.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1",
            mapOf(
                "type" to type,
                "id" to id
            )
        )
        val js = PageRouter.buildPageJson(
            "WKWebController",
            mapOf(
                "url" to url,
                "showType" to "present",
                "pTopH" to 88,
            )
        )
        PageRouter.navigateTo(context, js)
    }
}
