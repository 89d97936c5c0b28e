/*
 * Builds a user agent string from SDK, WebView, OS, device, process, network, app id and status
 * bar values, with some of them overridable through UserAgentParam. The two version fields are
 * read lazily from the context holder, so it must have a context before first use. Building is
 * synchronized on this object.
 */
package useragent

import app.annotations.MemberMarker
import app.mk.AppInfo
import app.ui.res.StatusBarUtils
import app.diagnostics.AppContextHolder
import device.DeviceInfo2
import network.NetworkUtils

object UserAgentBuilder {

    private const val K_SDK = "sampleKit"

    /**
     * Computed on first read and then cached for the life of the process.
     */
    val osVersion: String by lazy { DeviceInfo2.getOsSdkInt(AppContextHolder.getContext()).toString() }

    val webViewVersion: String by lazy { DeviceInfo2.getWebViewVersionName(AppContextHolder.getContext()) }

    @MemberMarker
    @JvmStatic
    @Synchronized
    fun buildUserAgent(param: UserAgentParam?): String {
        val webViewVersionName = param?.versionName ?: webViewVersion
        val androidVersion = DeviceInfo2.getAndroidVersion()
        val deviceModel = DeviceInfo2.getDeviceModel()
        val deviceBrand = DeviceInfo2.getDeviceBrand()
        val processName = AppContextHolder.getProcessName()

        // The result looks like "sampleKit/1.0.0 sampleWebView/<ver>
        // android/<code>(<model>;android
        // <ver>;<process>;<brand>;<channel>;netType/..;appId/..;statusBar/..)".
        val sb = StringBuilder()
        sb.append(K_SDK).append("/").append("1.0.0") //sdk版本
        sb.append(" ")
            .append("sampleWebView").append("/").append(webViewVersionName)
        // A supplied versionCode replaces the OS SDK level in this segment.
        sb.append(" ").append("android").append("/").append(param?.versionCode ?: osVersion) //系统版本
        // Fields are separated by semicolons; channel falls back to 1 and appId to empty.
        sb.append("(")
            .append(deviceModel).append(";") //deviceName
            .append("android ").append(androidVersion).append(";") //system version
            .append(processName).append(";") //processName
            .append(deviceBrand).append(";") //vendor
            .append(param?.appChannel ?: 1).append(";")
            .append("netType").append("/").append(NetworkUtils.getNetType()).append(";")
            .append("appId").append("/").append(AppInfo.getAppId() ?: "").append(";")
            .append("statusBar").append("/").append(StatusBarUtils.getStatusBarHeight(AppContextHolder.getContext()))
        sb.append(")")
        // An empty suffix is treated as absent, so no trailing space is added.
        val customAppendUA = param?.customAppendUA?.takeIf { it.isNotEmpty() }
        if (customAppendUA != null) {
            sb.append(" ").append(customAppendUA)
        }
        return sb.toString()
    }
}
