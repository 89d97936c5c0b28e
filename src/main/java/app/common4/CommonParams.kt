/*
 * Builds the shared request parameters, headers and user-agent string for network calls.
 * buildCommonParams merges the per-call area and lang with buildExtraParams, while buildHeaders
 * gathers device, session and time-zone values through getUserAgent, hasGoogleMaps and
 * getGapsChannel. Two values are shared across calls: cookie, which feeds the SESSIONID header and
 * is replaced through setCookie, and userAgent, which is built once and then reused. Nullable
 * sources fall back to an empty string, so no map value is null.
 */
package app.common4

import account.config.UserIds
import app.analytics.AppsFlyerLogger
import app.analytics.LocaleUtils
import app.analytics.UniqueIdProvider
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.talvetra.hdata.android.MDevice
import com.talvetra.miraimind.bean.NetExtEntity
import app.diagnostics.AppContextHolder
import app.log.Logger
import session.SessionStore
import app.util3.AppInfo
import app.device.DeviceUtils
import app.util.JsonUtils
import app.util3.NetUtils
import java.nio.charset.StandardCharsets
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.collections.HashMap

object CommonParams {
    const val sessionIdKey = "SESSIONID"
    var userAgent: String = ""
    /**
     * Read from SessionStore once, when the object is first used; later session changes reach
     * buildHeaders only through setCookie.
     */
    var cookie: String? = SessionStore.getSessionId()
        private set

    fun buildCommonParams(area: String, lang: String): HashMap<String, String> {
        val data = HashMap<String, String>()
        data["area"] = area
        data["lang"] = lang
        data["appVersion"] = AppInfo.getVersionName()
        data["uid"] = UserIds.getUserId() ?: ""
        data["channelKey"] = "primary"
        Logger.debug("http", "buildCommonParams=>area:${area}||lang:${lang}")
        // These entries are added after the base keys, so a key from buildExtraParams would
        // replace one set above. None overlap at present, and country repeats area.
        data.putAll(buildExtraParams(area))
        return data
    }

    fun buildHeaders(ctx: Context): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["deviceId"] = UniqueIdProvider.getUniqueId()
        headers["appId"] = "2009"
        headers["Accept-Encoding"] = "deflate"
        headers["Uagent"] = getUserAgent(ctx)
        headers["appsFlyerUID"] = AppsFlyerLogger.getAppsFlyerUid()
        headers["SESSIONID"] = cookie ?: ""
        headers["gaps"] = if (hasGoogleMaps()) "1" else "0"
        headers["gapsChannel"] = getGapsChannel(ctx) ?: ""
        // This uses the lazily cached id, so a time-zone change after first access is not
        // reflected here. The ext JSON, by contrast, reads TimeZone.getDefault() on every call.
        headers["timeZone"] = timeZone
        headers["bundle-id"] = AppContextHolder.getContext()?.packageName ?: ""
        return headers
    }

    fun buildExtraParams(area: String): HashMap<String, String> {
        val data = HashMap<String, String>()
        // getExtJson packs the current epoch millis, the network type and the default time-zone id
        // into a NetExtEntity and serializes it; a null result from JsonUtils becomes "".
        data["ext"] = getExtJson() ?: ""
        data["appId"] = "2009"
        data["country"] = area
        data["deviceId"] = UniqueIdProvider.getUniqueId()
        data["ip"] = NetUtils.getIpAddress() ?: ""
        data["mmuid"] = MDevice.getmmuid(AppContextHolder.getContext(), "None")
        data["mmuidv3"] = MDevice.getMMuidV3(AppContextHolder.getContext())
        data["os"] = "android"
        return data
    }

    private fun getGapsChannel(context: Context): String {
        val attrLabelsArray = "".split("c".toRegex()).toTypedArray()
        var string = "1"
        if (attrLabelsArray.size >= 2) {
            string = "".substring(attrLabelsArray[0].length + 1)
        }
        return string
    }

    private fun getExtJson(): String? {
        return JsonUtils.toJson(
            NetExtEntity(
                System.currentTimeMillis().toString(), NetUtils.getNetworkType(),
                TimeZone.getDefault().id
            )
        )
    }

    fun getLanguageTag(): String {
        // Joins language and country with a hyphen. For example, Indonesian in Indonesia gives
        // "in-ID", which the when below rewrites to "id-ID"; a pair not listed, such as "en-US",
        // is returned unchanged.
        var locale = "${LocaleUtils.getLocale().language}-${LocaleUtils.getLocale().country}"
        when (locale) {
            "in-ID" -> {
                locale = "id-ID"
            }

            "zh-CN" -> {
                locale = "zh-Hans-CN-zh"
            }

            "zh-HK" -> {
                locale = "zh-Hant-HK-zh"
            }

            "zh-TW" -> {
                locale = "zh-Hant-TW-zh"
            }
        }
        return locale
    }

    fun getUserAgent(context: Context? = null): String {
        // The string is built only while userAgent is empty, so its language tag and other parts
        // are fixed at first use. For example, version 1.2.0, code 120, model "Model X 1", Android
        // 14 and en-US give "MiraiMind/1.2.0 Android/120 (ModelX1; Android 14; en-US;
        // <manufacturer>; google)".
        if (TextUtils.isEmpty(userAgent)) {
            val buffer = StringBuffer()
            buffer.append("MiraiMind")
            buffer.append("/")
            buffer.append(AppInfo.getVersionName())
            buffer.append(" ")
            buffer.append("Android/")
            buffer.append(AppInfo.getVersionCode())
            buffer.append(" ")
            buffer.append("(")
            buffer.append(stripSpecialChars(Build.MODEL) + ";")
            buffer.append(" ")
            buffer.append("Android " + Build.VERSION.RELEASE + ";")
            buffer.append(" ")
            buffer.append(getLanguageTag() + ";")
            buffer.append(" ")
            buffer.append(DeviceUtils.getManufacturer() + ";")
            buffer.append(" ")
            buffer.append("google")
            buffer.append(")")
            try {
                userAgent =
                    String(buffer.toString().toByteArray(Charsets.UTF_8), StandardCharsets.UTF_8)
            } catch (e: Exception) {
                userAgent = buffer.toString()
            }
        }
        return userAgent
    }

    private fun hasGoogleMaps(): Boolean {
        // Looks for the legacy maps library by loading its class by name. Any Throwable, including
        // a missing class, counts as absent and sends "0".
        return try {
            Class.forName("com.google.android.maps.MapActivity")
            true
        } catch (ex: Throwable) {
            false
        }
    }

    const val strippedCharsRegex =
        "&|[\uff00-\uffef]|[\ufe30-\uffa0]|[\u3000-\u303f]|‘’|“”|\\s*|\t|\r|\n"

    /**
     * 去除特殊字符串
     *
     * @param originStr 原始字符
     * @return 去除后的字符
     */
    fun stripSpecialChars(originStr: String): String {
        // The pattern is compiled on every call, and each match is replaced with nothing. This
        // removes ampersands, whitespace, tabs, line breaks and characters in the listed
        // full-width and CJK ranges, so "Model X 1" becomes "ModelX1".
        val p = Pattern.compile(strippedCharsRegex)
        val m = p.matcher(originStr)
        return m.replaceAll("")
    }

    fun setCookie(cookie: String) {
        this.cookie = cookie
    }

    val timeZone: String by lazy {
        TimeZone.getDefault().id
    }
}
