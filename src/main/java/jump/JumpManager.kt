/*
 * Opens in-app web pages through PageRouter, each as a WKWebController page whose URL is built
 * here. The two feedback methods share one flow. They collect query parameters in a map, and for a
 * patrol admin they first offer that same map to openPatrolReport. They stop only when that call
 * returns true; otherwise they fall through to the feedback page, with the map appended by
 * WebUtils.buildUrl. The other two methods open fixed pages whose address is the channel prefix
 * from WebUtils.getChannelFor joined to a fixed path.
 */
package jump

import android.content.Context
import app.analytics.PageRouter
import app.web.WebUtils
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.common.AdminPatrolSession.ContentType
import com.talvetra.miraimind.common.openPatrolReport

object JumpManager {

    /**
     * 角色反馈页
     *
     * @param context
     * @param type
     * @param albumId
     */
    fun openAlbumFeedback(context: Context, type: String, albumId: String, contentType: String = "") {
        val params = mutableMapOf("type" to type, "id" to albumId)
        if (AdminPatrolSession.isPatrolAdmin) {
            // An empty contentType picks ContentType.GALLERY.value, so a call that keeps the
            // default "" is reported as a gallery item.
            val routedIntoReport = openPatrolReport(
                context,
                params,
                contentType.ifEmpty { ContentType.GALLERY.value },
            )
            // A false result continues to the web feedback page below, just as a non-admin user
            // does.
            if (routedIntoReport) return
        }
        // The page entry carries the URL plus "showType" "present" and "pTopH" 88;
        // openGenerateFeedback sends the same entries to the same path.
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                "WKWebController",
                mutableMapOf(
                    "url" to WebUtils.buildUrl(
                        "/miraimind/miraimind-mk/botFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&_ui_clbk=1",
                        params
                    ),
                    "showType" to "present",
                    "pTopH" to 88
                )
            )
        )
    }

    /**
     * 生成页和浏览页，反馈页
     *
     * @param context
     * @param generateId
     * @param type
     * @param source
     * @param guid
     */
    fun openGenerateFeedback(context: Context, generateId: String, type: String, source: String, guid:String? = null, drariTiaType:String? = null) {
        val params = mutableMapOf("type" to type, "source" to source, "generateId" to generateId)
        // A null or empty guid or drariTiaType is left out of params rather than sent blank.
        guid?.takeIf { it.isNotEmpty() }?.let { params["guid"] = it }
        drariTiaType?.takeIf { it.isNotEmpty() }?.let { params["drariTiaType"] = it }
        if (AdminPatrolSession.isPatrolAdmin) {
            // The content type here is always ContentType.BOT_CARD.value, with no caller override
            // as in openAlbumFeedback.
            val routedIntoReport = openPatrolReport(context, params, ContentType.BOT_CARD.value)
            if (routedIntoReport) return
        }
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                "WKWebController",
                mutableMapOf(
                    "url" to WebUtils.buildUrl(
                        "/miraimind/miraimind-mk/botFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&_ui_clbk=1",
                        params
                    ),
                    "showType" to "present",
                    "pTopH" to 88
                )
            )
        )
    }

    /**
     * 输入设定页
     *
     * @param context
     */
    fun openPersonalFile(context: Context) {
        // No query parameters are added and, unlike the feedback pages, no showType or pTopH
        // entries are passed.
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                "WKWebController",
                mutableMapOf(
                    "url" to WebUtils.getChannelFor(context) + "/miraimind/miraimind-mk-input/personalFile.html?_bid=1006363&_ui=512&_clsL=1&_ui_clbk=1&_ui_bg=f5f5f5&_bg_color=f5f5f5&forbidLeftSlide=0"
                )
            )
        )
    }

    /**
     * 排行榜说明页
     *
     * @param context
     */
    fun openRankings(context: Context) {
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson(
                "WKWebController",
                mutableMapOf(
                    "url" to WebUtils.getChannelFor(context) + "/miraimind/miraimind-activities-mk/rankingsV2Help.html?_bid=1005412&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_ui_clbk=1&_intercept_pause=1"
                )

            )
        )
    }
}
