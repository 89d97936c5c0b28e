/*
 * Builds the strings web pages depend on: a remapped language tag, page URLs prefixed with
 * EnvConfig.webHostName, and the user-agent string. It also opens pages through PageRouter.
 * getUserAgent puts the kit version in front of buildWebViewUserAgent. That string joins the app
 * version, model, OS release, language tag, screen size, network type, build type, status bar
 * height and configured host. getLanguageTag is read live into the user agent each time it is
 * built.
 */
package app.web

import android.content.Context
import android.os.Build
import com.talvetra.miraimind.EnvConfig
import com.talvetra.mmutil.DeviceUtils
import app.analytics.LocaleUtils
import app.analytics.PageRouter
import app.util3.NetUtils
import app.context.AppContext
import app.util3.AppInfo
import app.ui.res.UiUtils
import app.ui.res.StatusBarUtils
import config.AppConfig

const val KIT_VERSION = "1.0.0"

/** The web page helpers, called as WebUtils.getChannelFor(...) and so on. */
object WebUtils {

    @JvmStatic fun getLanguageTag(): String {
        // Joins language and country with a dash, for example "en" and "US" give "en-US". Only the
        // four listed pairs are remapped, so "in-ID" becomes "id-ID". Anything else passes
        // through, including an empty country, which gives "en-".
        var country = LocaleUtils.getLocale().language + "-" + LocaleUtils.getLocale().country
        country = when (country){
            "in-ID" -> "id-ID"
            "zh-CN" -> "zh-Hans-CN-zh"
            "zh-TW" -> "zh-Hant-TW-zh"
            "zh-HK" -> "zh-Hant-HK-zh"
            else -> country
        }
        return country
    }

    @JvmStatic fun buildUrl(path: String, param: Map<String,String>): String {
        val builder = StringBuilder()
        // The host from getChannel comes first, and path is appended straight after it with no
        // separator added.
        builder.append(getChannel())
        builder.append(path)
        if (param.isNotEmpty()){
            for ((key, value) in param) {
                builder.append("&")
                builder.append(key)
                builder.append("=")
                builder.append(value)
            }
        }
        return builder.toString()
    }

    /**
     * 获取 WebView 的渠道信息（用于构建访问 Web 的 URL）
     */
    @JvmStatic fun getChannel(): String {
        return EnvConfig.webHostName
    }

    @JvmStatic fun getChannelFor(context: Context): String {
        return EnvConfig.webHostName
    }



    @JvmStatic fun buildWebViewUserAgent(): String {
        var userAgent = "momoWebView/"
        userAgent += AppInfo.getVersionName() + " "
        userAgent += "android/"
        userAgent += AppInfo.getVersionCode().toString() + "("
        userAgent += DeviceUtils.getModel() + ";"
        userAgent += "android " + Build.VERSION.RELEASE + ";"
        userAgent += getLanguageTag() + ";"
        // Screen size is written as width x height, for example "1080x2400;".
        userAgent += "${UiUtils.getScreenWidth()}x${UiUtils.getScreenHeight()};"
        userAgent += " raburo/" + AppInfo.getVersionCode() + " "
        // Writes 1 when NetUtils reports Wi-Fi and 0 otherwise.
        userAgent +=  "netType/" + (if (NetUtils.isWifi()) 1 else 0) + ";"
        userAgent += "Scenes/" + EnvConfig.getBuildType() + ";"
        userAgent += "statusHeight/" + StatusBarUtils.getStatusBarHeight(AppContext.context) + ";"
         userAgent += "urlHost/" + AppConfig.getInstance().getHostName()
        userAgent += ")"
        return userAgent
    }

    @JvmStatic fun getUserAgent(): String {
        val builder = "momoKit/$KIT_VERSION "
        return builder + buildWebViewUserAgent()
    }

    /**
     * native 跳转H5页面
     * @param url 跳转的url
     * @param param 拼接到 url 后的参数
     * @param showType 传给页面的 showType
     * @param pTopH 传给页面的 pTopH
     */
    @JvmStatic fun openWebPage(context: Context, url: String, param: Map<String, String>, showType: String, pTopH: Int = 0) {
        // The param map goes through buildUrl, which adds the host prefix. pTopH is converted to a
        // string because the page JSON map holds only strings.
        PageRouter.navigateTo(
            context,
            PageRouter.buildPageJson("WKWebController", mapOf("url" to buildUrl(url, param), "showType" to showType, "pTopH" to "$pTopH"))
        )
    }
}
