/*
 * Answers the H5 app-information request by collecting device, build, configuration and per-user
 * login values into one JSON object and passing it to the page's callback. The companion's builder
 * does all the gathering, so other code can get the same JSON without an instance. handle only
 * pairs that JSON with the callback id read from the request parameters. Every value is read
 * afresh on each call, and nothing is kept between calls.
 */
package mk.bridge.action

import android.app.Activity
import app.analytics.AppLocaleHolder
import app.analytics.NotificationStatusProvider
import app.analytics.UniqueIdProvider
import app.common2.appendUserId
import app.common2.stringOrEmpty
import config.AppConfig
import app.util3.AppInfo
import app.util.JsonUtils
import com.dd.base.user.UserManager
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject
import prefs.KeyValueStore

/**
 * 系统信息
 * h5={_callback:'系统信息回调'};
 * 回调 map 含 uagent、isIntranetEnvironment、urlHost、mkDomain、notificationStatus、
 * shortVersion、build、displayName、deviceId、innerVersion、lockLocation、language、loginType、loginTypeName
 */
class AppInfoAction : BridgeAction {
    /**
     * Action names and the JSON keys of the reply; the keys are the field names the H5 page reads
     * from the callback map.
     */
    companion object{
        const val APP_INFO_ACTION = "getAppInfo"
        const val SYSTEM_INFO_ACTION = "getSystemInfo"
        const val APP_CONFIG_ACTION = "getAppConfigV2WithMark"


        const val KEY_UAGENT = "uagent"
        const val KEY_NOTIFICATION_STATUS = "notificationStatus"
        const val KEY_SHORT_VERSION = "shortVersion"
        const val KEY_DISPLAY_NAME = "displayName"
        const val KEY_BUILD = "build"
        const val KEY_DEVICE_ID = "deviceId"
        const val KEY_INNER_VERSION = "innerVersion"
        const val KEY_LOCK_LOCATION = "lockLocation"
        const val KEY_LOGIN_TYPE_NAME = "loginTypeName"
        const val KEY_LOGIN_TYPE = "loginType"
        const val KEY_URL_HOST = "urlHost"
        const val KEY_MK_DOMAIN = "mkDomain"
        const val KEY_IS_INTRANET = "isIntranetEnvironment"
        const val KEY_MARK_ID = "markId"
        const val KEY_LANGUAGE = "language"
        /**
         * Builds the reply from live sources on each call: config values, version info,
         * notification status for the given activity, the device id and the current locale. The
         * result is whatever JsonUtils.toJson returns for the map, so callers must accept a null
         * string.
         */
        fun buildAppInfoJson(activity: Activity):String?{
            // isIntranetEnvironment is 1 only when the build flavor is exactly "dev", otherwise 0.
            // The login type fields read keys passed through appendUserId and fall back to an
            // empty string when nothing is stored.
            return JsonUtils.toJson(
                mapOf(
                    KEY_UAGENT to AppConfig.getInstance().userAgent,
                    KEY_IS_INTRANET to if (AppConfig.getInstance().flavor == "dev") 1 else 0,
                    KEY_URL_HOST to AppConfig.getInstance().hostName,
                    KEY_MK_DOMAIN to AppConfig.getInstance().webHostName,
                    KEY_NOTIFICATION_STATUS to NotificationStatusProvider.getStatus(activity),
                    KEY_SHORT_VERSION to AppInfo.getVersionName(),
                    KEY_BUILD to AppInfo.getVersionName(),
                    KEY_DISPLAY_NAME to AppConfig.getInstance().appName,
                    KEY_DEVICE_ID to UniqueIdProvider.getUniqueId(),
                    KEY_INNER_VERSION to AppInfo.getVersionCode().toString(),
                    KEY_LOCK_LOCATION to  KeyValueStore.getString(appendUserId("user_region_name_key"),"").ifEmpty {
                        // The stored region name wins; only when it is empty is the login info's
                        // region name used, and a missing login info or name gives an empty
                        // string.
                        UserManager.instance.loginInfo?.regionName.stringOrEmpty()
                    },
                    KEY_LANGUAGE to AppLocaleHolder.currentLocale().text,
                    KEY_LOGIN_TYPE to KeyValueStore.getString(appendUserId("loginType"),""),
                    KEY_LOGIN_TYPE_NAME to KeyValueStore.getString(appendUserId("loginTypeName"),""),
                )
            )
        }
    }
    /**
     * Replies at once on the calling thread and always reports the request as handled.
     */
    override fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean {
        mkWebView.callJs(MKWebView.getCallbackId(params), buildAppInfoJson(activity))
        return true
    }
}
