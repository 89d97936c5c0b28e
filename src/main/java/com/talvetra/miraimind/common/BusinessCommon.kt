/*
 * Opens bot feedback and patrol report web pages by building a URL with WebUtils and passing it to
 * PageRouter as a presented WKWebController page. openBotFeedback tries the patrol report first
 * for patrol admins, and falls back to the feedback page only when that call returns false.
 */
package com.talvetra.miraimind.common

import android.content.Context
import com.mm.rifle.Rifle
import app.analytics.PageRouter
import app.web.WebUtils

fun openBotFeedback(context: Context, args: Map<String, String>) {
    // A missing or empty contentType defaults to bot_card. An unknown value makes openPatrolReport
    // return false, so the ordinary feedback page opens instead.
    if (AdminPatrolSession.isPatrolAdmin && openPatrolReport(context, args, args["contentType"].orEmpty().ifEmpty { AdminPatrolSession.ContentType.BOT_CARD.value })) {
        return
    }
    val url = WebUtils.buildUrl(
        "/miraimind/miraimind-mk/botFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&_ui_clbk=1",
        args
    )
    val pageParams = mapOf(
        "url" to url,
        "showType" to "present",
        "pTopH" to 88
    )
    PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", pageParams))
}

fun openPatrolReport(context: Context, args: Map<String, String> = emptyMap(), contentType: String): Boolean {
    val type = AdminPatrolSession.ContentType.fromValue(contentType)
    // An unrecognised type is reported through Rifle rather than thrown, and false tells the
    // caller that no page was opened.
    if (type == null) {
        Rifle.reportException(IllegalArgumentException("patrolReport requires contentType bot_card|gallery|chat_square, got=$contentType"))
        return false
    }
    // 依次取第一个非空的 id
    val contentId = args["contentId"].orEmpty()
        .ifEmpty { args["id"].orEmpty() }
        .ifEmpty { args["botId"].orEmpty() }
        .ifEmpty { args["generateId"].orEmpty() }
        .ifEmpty { args["groupId"].orEmpty() }
        .ifEmpty { args["msgId"].orEmpty() }
    // When none of the listed keys has a value, contentId stays empty and the page still opens.
    val url = WebUtils.buildUrl(
        PATROL_REPORT_URL,
        mapOf("contentId" to contentId, "contentType" to type.value)
    )
    val pageParams = mapOf(
        "url" to url,
        "showType" to "present",
        "pHeight" to "515",
        "statusBar" to "0",
        "showIndicator" to "0",
        "bgIsClearAndCloseScale" to "0",
        "openScale" to "0"
    )
    PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", pageParams))
    return true
}

const val PATROL_REPORT_URL =
    "/miraimind/miraimind-input-mk/patrolReport.html?_bid=1005605&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_ui_clbk=1&_clsL=1&_intercept_pause=1"
