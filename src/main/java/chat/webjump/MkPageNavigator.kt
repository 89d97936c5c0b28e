/*
 * Opens in-app web pages. Each method builds a URL from the channel base that WebUtils returns for
 * the context, adds a fixed page path, fixed query flags and the caller's values, and hands it to
 * PageRouter as WKWebController page JSON. The map beside each URL sets the presentation:
 * "transparent", "present" with an optional top offset or height, or the default when showType is
 * left out. The object holds no state, and each call reads the channel again.
 */
package chat.webjump

import android.content.Context
import android.net.Uri
import app.analytics.PageRouter
import app.common2.pxToDp
import app.web.WebUtils
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.common.openPatrolReport
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import app.ui.res.StatusBarUtils

object MkPageNavigator {
    /**
     * count is the last query parameter. The page opens as a transparent overlay.
     */
    fun openKonpeitoPopup(context: Context, count: Int) {
        val channel = WebUtils.getChannelFor(context)
        val url = "$channel/miraimind/miraimind-business-mk/konpeitoPopup.html?_bid=1005226&_ui=512&_ui_web_panel=1&_transition_type=3&count=$count"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "transparent"
        )))
    }

    fun openDurationBuy(context: Context) {
        val channel = WebUtils.getChannelFor(context)
        val url = "$channel/miraimind/miraimind-business-mk/durationBuy.html?_bid=1005226&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&source=voice_page"
        // The source is fixed to voice_page. The panel height is sent as the string "687", and
        // tapBgDismiss is 0.
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "present",
            "tapBgDismiss" to 0,
            "pHeight" to "687"
        )))
    }

    fun openBotFeedback(
        context: Context,
        botId: String,
        msgId: String,
        evaluation: Int,
        groupId: String,
        type: String,
        sceneId: String = "0",
        contentType: String = "",
        contentId: String = "",
    ) {
        // Report requests from a patrol admin try the patrol report flow first. Any other type or
        // user, or a false result from openPatrolReport, falls through to the web page below.
        if (type == "report" && AdminPatrolSession.isPatrolAdmin) {
            // An empty contentType defaults to the bot-card content type.
            val finalType = contentType.ifEmpty { AdminPatrolSession.ContentType.BOT_CARD.value }
            val params: HashMap<String, String> = HashMap<String, String>().apply {
                // An empty contentId falls back to botId. For example, contentId "" with botId
                // "b1" sends contentId "b1".
                put("contentId", contentId.ifEmpty { botId })
                put("botId", botId)
                put("sceneId", sceneId)
                put("msgId", msgId)
                put("evaluation", evaluation.toString())
                put("groupId", groupId)
                put("type", type)
            }
            // Returning here stops the feedback web page from opening as well.
            if (openPatrolReport(context, params, finalType)) return
        }
        val channel = WebUtils.getChannelFor(context)
        // Carries the same values as the patrol params except contentId, with pTopH passed as the
        // Int 88.
        val url = "$channel/miraimind/miraimind-mk/botFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&botId=$botId&sceneId=$sceneId&msgId=$msgId&evaluation=$evaluation&groupId=$groupId&type=$type"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "present",
            "pTopH" to 88
        )))
    }

    fun openFollowers(context: Context, id: String, isOwner: Int, type: Int, username: String) {
        val channel = WebUtils.getChannelFor(context)
        // username is percent-encoded so characters like '&' or '#' stay inside the parameter.
        val url = "$channel/miraimind/miraimind-mk/followers.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_wk=1&_resize=1&id=$id&isOwner=$isOwner&type=$type&username=${Uri.encode(username)}"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url)))
    }

    fun openGifts(context: Context, chatWith: String, botName: String, source: String) {
        val channel = WebUtils.getChannelFor(context)
        val url = "$channel/miraimind/miraimind-business-mk/gifts.html?_bid=1005226&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1"
        // The URL carries no caller values. chatWith, source and botName travel in extraInfo, with
        // chatWith under the key botId.
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "present",
            "pTopH" to 158,
            "extraInfo" to hashMapOf(
                "botId" to chatWith,
                "source" to source,
                "botName" to botName
            )
        )))
    }

    fun openNotifications(context: Context, notifyType: Int) {
        val channel = WebUtils.getChannelFor(context)
        // notifyType is the only caller value in the URL.
        val url = "$channel/miraimind/miraimind-notifications-mk/v-/1.x/notifications.html?_bid=1005703&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_wk=1&_resize=1&notifyType=$notifyType"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url)))
    }

    fun openNotificationSettings(context: Context) {
        val channel = WebUtils.getChannelFor(context)
        val url = "$channel/miraimind/miraimind-notifications-mk/v-/1.x/notificationsSetting.html?_bid=1005703&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff&_wk=1&_resize=1"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url)))
    }

    fun openVipPlan(context: Context, source: String, vipType: String = "") {
        val channel = WebUtils.getChannelFor(context)
        // The parameter name comes from BaseMkActivity and is set to 1. The default empty vipType
        // yields "vip_type=" with no value.
        val interceptPauseKey = BaseMkActivity.interceptPauseKey
        val url = "$channel/miraimind/miraimind-business-mk/vipPlan.html?_bid=1005226&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1&$interceptPauseKey=1&source=$source&vip_type=$vipType"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf("url" to url)))
    }

    fun openRelationshipReopen(context: Context, source: String) {
        val channel = WebUtils.getChannelFor(context)
        val url = "$channel/miraimind/miraimind-relationship-mk/relationshipReopenDialog.html?_bid=1005882&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1&forbidLeftSlide=1&source=$source"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "transparent"
        )))
    }

    fun openChatSetting(context: Context, botId: String = "", groupId: String = "") {
        val channel = WebUtils.getChannelFor(context)
        // groupId wins when both IDs are given. groupId "g1" with botId "b1" yields "&groupId=g1",
        // and neither gives an empty suffix.
        val groupSuffix = when {
            groupId.isNotEmpty() -> "&groupId=$groupId"
            botId.isNotEmpty() -> "&bot_id=$botId"
            else -> ""
        }
        // The suffix already starts with '&', so it is joined straight after _resize=1.
        val url = "$channel/miraimind/miraimind-business-mk/chatSetting.html?_bid=1005226&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1$groupSuffix"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "present",
            "pTopH" to (pxToDp(context, StatusBarUtils.getStatusBarHeight(context).toFloat()) + 15).toString()
        )))
    }

    fun openWalletList(context: Context, index: Int, source: String) {
        val channel = WebUtils.getChannelFor(context)
        val interceptPauseKey = BaseMkActivity.interceptPauseKey
        // Uses the same pause-intercept parameter as openVipPlan, then appends index and source.
        val url = "$channel/miraimind/miraimind-business-mk/walletList.html?_bid=1005226&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=1&$interceptPauseKey=1&index=$index&source=$source"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "present",
            "pTopH" to (pxToDp(context, StatusBarUtils.getStatusBarHeight(context).toFloat()) + 15).toString()
        )))
    }

    fun openDurationUseUp(context: Context) {
        val channel = WebUtils.getChannelFor(context)
        // Opens as a transparent overlay with no caller values in the URL.
        val url = "$channel/miraimind/miraimind-business-mk/durationUseUp.html?_bid=1005226&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1"
        PageRouter.navigateTo(context, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to url,
            "showType" to "transparent"
        )))
    }
}
