/*
 * Gathers app-wide facts and helpers in one singleton: package and version details from the
 * PackageManager, build-stage checks based on the version name, user-agent strings, notification
 * and accessibility probes, and web-data clearing. configure must run before anything reads app,
 * and the with-provider methods return the same object so setup calls can chain. dnaToggleProvider
 * and muLogReportProvider have no default and throw if read before they are set. Most lookups go
 * through AppContext rather than app and catch exceptions, logging them under LOG_TAG and falling
 * back to 0, an empty string, null or an unknown state. The package name and chat user agent are
 * computed once and then reused.
 */
package app.common3

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage

import com.galravan.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.DeviceUtils
import com.talvetra.moarch.account.AccountHolder

import abi.AbiUtils
import app.context.AppContext
import app.listener2.CodeListener
import app.util2.NetworkUtils
import channel.ChannelProvider

import java.nio.charset.Charset

object AppInfo {

    const val LOG_TAG = "MOMOKIT"

    var debugMode: Boolean = false

    const val KIT_VERSION = "1.0.0"

    /**
     * Version code passed to configure; resolveVersionCode uses it only when it is above zero.
     */
    private var versionCodeOverride: Int = 0

    lateinit var app: Application

    var enabled = false

    /**
     * These defaults return false, so the flags can be invoked before any with- call has run.
     */
    var firstFlagProvider: () -> Boolean = { false }
    var secondFlagProvider: () -> Boolean = { false }
    /**
     * Has no default, so invoking it before withDnaToggleProvider (or muLogReportProvider before
     * its setter) throws UninitializedPropertyAccessException.
     */
    lateinit var dnaToggleProvider: () -> Int
    lateinit var muLogReportProvider: () -> CodeListener

    /**
     * Each with- method stores the lambda and returns AppInfo itself, so setup can chain, as in
     * AppInfo.configure(app, 0, false).withFirstFlagProvider { true }.
     */
    fun withFirstFlagProvider(provider: () -> Boolean): AppInfo {
        this.firstFlagProvider = provider
        return this
    }

    fun withSecondFlagProvider(provider: () -> Boolean): AppInfo {
        this.secondFlagProvider = provider
        return this
    }

    fun withDnaToggleProvider(provider: () -> Int): AppInfo {
        this.dnaToggleProvider = provider
        return this
    }

    fun withMuLogReportProvider(provider: () -> CodeListener): AppInfo {
        this.muLogReportProvider = provider
        return this
    }

    /**
     * Filled on the first getChatUserAgent call and rebuilt only while it is null or empty.
     */
    private var cachedUserAgent: String? = null

    /**
     * Puts the kit version in front of the web view agent, as in momoKit/1.0.0 momoWebView/...; it
     * is rebuilt on every call.
     */
    fun getUserAgent(): String =
        "momoKit/$KIT_VERSION ${AppInfo.getWebViewUserAgent()}"

    /**
     * Stores all three values and returns AppInfo for chaining; it must run before anything reads
     * the lateinit app.
     */
    fun configure(application: Application, versionCode: Int, debug: Boolean): AppInfo {
        this.versionCodeOverride = versionCode
        this.app = application
        this.debugMode = debug
        return this
    }

    /**
     * On P and later longVersionCode is narrowed with toInt, which keeps only its low 32 bits. Any
     * lookup failure is logged and gives 0.
     */
    fun getVersionCode(): Int {
        try {
            val packageInfo = AppContext.getContext().packageManager
                .getPackageInfo(AppContext.getContext().packageName, PackageManager.GET_CONFIGURATIONS)

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
        }

        return 0
    }

    private var cachedPackageName: String? = null

    /**
     * Cut the value from AppContext.getPackageName() at its last colon, so a.b:remote becomes a.b
     * and a.b:x:y becomes a.b:x. The indexOf check only tests that a colon exists; lastIndexOf
     * picks the cut point.
     */
    fun getPackageName(): String {
        if (cachedPackageName == null) {
            val originPackageName = AppContext.getPackageName()
            cachedPackageName = originPackageName
            if (originPackageName != null) {
                val lastSplitIndex = originPackageName.indexOf(":")
                if (lastSplitIndex >= 0) {
                    val packageSplitIndex = originPackageName.lastIndexOf(":")
                    cachedPackageName = originPackageName.substring(0, packageSplitIndex)
                }
            }
            // A null or empty result is replaced by a fixed name, which differs between debuggable
            // and release builds.
            if (TextUtils.isEmpty(cachedPackageName)) {
                cachedPackageName = if (isDebuggable()) "com.talvetra.momo.dev" else "com.talvetra.momo"
            }
        }

        // Cannot be null here, because every path above leaves a non-empty value in the cache.
        return cachedPackageName!!
    }

    /**
     * Adds .fileprovider to the base package, so a.b gives a.b.fileprovider.
     */
    fun getFileProviderAuthority() = "${getPackageName()}.fileprovider"

    fun getVersionName(): String {
        try {
            val packageInfo = AppContext.getContext().packageManager
                .getPackageInfo(
                    AppContext.getContext().packageName,
                    PackageManager.GET_CONFIGURATIONS
                )

            // On a 64-bit ABI the name gets a _64 suffix, as in 2.0beta_64. The stage checks below
            // still match because they search for substrings.
            return if (AbiUtils.is64Bit()) "${packageInfo.versionName}_64" else packageInfo.versionName
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(LOG_TAG, e)
        }

        // Empty on failure, so every alpha and beta check then reports false.
        return ""
    }

    @SuppressLint("DefaultLocale")
    fun isPreRelease(): Boolean {
        val versionName = getVersionName()
        // Case-insensitive substring match through the default-locale toLowerCase, which the
        // annotation accepts; 1.2BETA counts as pre-release.
        return versionName.toLowerCase().contains("beta") ||
                versionName.toLowerCase().contains("alpha")
    }

    @SuppressLint("DefaultLocale")
    fun isAlpha(): Boolean = getVersionName().toLowerCase().contains("alpha")

    @SuppressLint("DefaultLocale")
    fun isBeta(): Boolean = getVersionName().toLowerCase().contains("beta")

    @SuppressLint("DefaultLocale")
    fun isDevelopmentBuild(): Boolean {
        // True for any debuggable build, even when the version name contains neither alpha nor
        // beta.
        val debuggable = isDebuggable()
        val versionName = getVersionName()
        return debuggable
                || versionName.toLowerCase().contains("beta")
                || versionName.toLowerCase().contains("alpha")
    }

    fun isAlphaOrBeta(): Boolean = isAlpha() || isBeta()

    /**
     * Gives false when there is no current user id, since TextUtils.equals matches null only with
     * null.
     */
    fun isCurrentUser(momoid: String): Boolean {
        val account = AccountHolder.getAccount()
        return TextUtils.equals(momoid, account.getCurrentUserId())
    }

    /**
     * The return inside apply leaves the function with the user's session, after logging whether
     * that user is a guest. The trailing empty string is reached only when there is no current
     * user.
     */
    fun getSession(): String? {
        val account = AccountHolder.getAccount()
        account.getCurrentUser()?.apply {
            MDLog.i("MMAccount", "use session isGuest:%b", this.isGuest())
            return session
        }
        return ""
    }

    /**
     * Finds a string resource named inner_version_code by name at run time and parses it. A
     * missing resource or non-numeric text throws, and the method gives 0.
     */
    fun getInnerVersionCode(): Int {
        try {
            return AppContext.getContext().getString(
                AppContext.getContext().resources.getIdentifier(
                    "inner_version_code",
                    "string", AppContext.getContext().packageName
                )
            ).toInt()
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
        }

        return 0
    }

    /**
     * Loads the label through the labelRes id in ApplicationInfo. Gives null when that fails, for
     * example when labelRes is 0 because the label is not a resource.
     */
    fun getAppLabel(): String? {
        try {
            val context = AppContext.getContext()
            return context.resources.getString(
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).applicationInfo.labelRes
            )
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
        }

        return null
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the running app; any exception counts as not debuggable.
     */
    fun isDebuggable(): Boolean {
        return try {
            (AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * NEW_TASK lets the start come from a non-activity context. The resolveActivity check skips
     * the start when no handler exists, and a null url fails in Uri.parse and is only logged.
     */
    fun openUrl(url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (intent.resolveActivity(AppContext.getContext().packageManager) != null) {
                AppContext.getContext().startActivity(intent)
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace(LOG_TAG, e)
        }
    }

    /**
     * Opens this app's details page in system settings. For one manufacturer on API 28 and later
     * it opens the general settings screen instead.
     */
    fun openAppSettings() {
        val intent = Intent()
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        try {
            val pkg = getPackageName()
            if ("xiaomi" == Build.MANUFACTURER && Build.VERSION.SDK_INT >= 28) {
                intent.action = Settings.ACTION_SETTINGS
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", pkg, null)
            }

            AppContext.getContext().startActivity(intent)
        } catch (e: Exception) {
            // Falls back to the general settings screen. This second start is outside the try, so
            // an exception from it reaches the caller.
            intent.action = Settings.ACTION_SETTINGS
            AppContext.getContext().startActivity(intent)
            MDLog.printErrStackTrace(LOG_TAG, e)
        }
    }

    /**
     * Produces momoWebView/<versionName> android/<code>(<model>;android
     * <os>;<lang>_<country>;<channel>;netType/1), where netType is 1 on Wi-Fi and 0 otherwise;
     * nothing is cached.
     */
    fun getWebViewUserAgent(): String {
        val buffer = StringBuilder()
        buffer.append(getVersionName() + " android/")
        buffer.append(resolveVersionCode().toString() + "(")
        buffer.append(DeviceUtils.getModel() + ";")
        buffer.append("android " + DeviceUtils.getOsVersion() + ";")
        buffer.append(AppContext.getLanguage3() + "_" + AppContext.getCountry3() + ";")
        buffer.append(ChannelProvider.getChannel() + ";")
        buffer.append("netType/" + if (NetworkUtils.isWifi()) 1 else 0)
        buffer.append(")")
        return "momoWebView/" + (buffer.toString())
    }

    /**
     * Built once, with spaces after each separator. It includes Gapps 1 or 0 from
     * DeviceInfo2.hasGoogleMaps() and ends with the manufacturer.
     */
    fun getChatUserAgent(): String? {
        if (TextUtils.isEmpty(cachedUserAgent)) {
            val buffer = StringBuffer()
            buffer.append("MomoChat/").append(getVersionName()).append(" ")
            buffer.append("Android/").append(resolveVersionCode()).append(" ")

            buffer.append("(")
            buffer.append(DeviceUtils.getModel() + ";").append(" ")
            buffer.append("Android " + DeviceUtils.getOsVersion() + ";").append(" ")
            buffer.append("Gapps " + (if (DeviceInfo2.hasGoogleMaps()) 1 else 0) + ";").append(" ")
            buffer.append(AppContext.getLanguage3() + "_" + AppContext.getCountry3() + ";")
                .append(" ")
            buffer.append(ChannelProvider.getChannel() + ";").append(" ")
            buffer.append(DeviceUtils.getManufacturer())
            buffer.append(")")
            try {
                // Round-trips the text through UTF-8 bytes; if that throws, the builder's text is
                // stored as it is.
                cachedUserAgent = String(buffer.toString().toByteArray(), Charset.forName("UTF-8"))
            } catch (e: Exception) {
                cachedUserAgent = buffer.toString()
            }
        }
        return cachedUserAgent
    }

    /**
     * A positive override from configure wins; 0 or a negative value falls back to getVersionCode,
     * so configure(app, 0, false) makes this read the installed code.
     */
    fun resolveVersionCode(): Int {
        val override = versionCodeOverride
        return if (override > 0) {
            override
        } else {
            getVersionCode()
        }
    }

    /**
     * On O and later the app-wide notification importance decides, and anything but
     * IMPORTANCE_NONE counts as granted. Earlier releases call checkOpNoThrow by reflection with
     * the OP_POST_NOTIFICATION op, this uid and this package, and only MODE_ALLOWED counts as
     * granted. A null context or any throwable leaves PERMISSION_UNKNOWN.
     */
    fun getNotificationPermissionState(): Int {
        var result = PERMISSION_UNKNOWN
        val context = AppContext.getContext()
        context?.run {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val enabled =
                        notificationManager.importance != NotificationManager.IMPORTANCE_NONE
                    return if (enabled) PERMISSION_GRANTED else PERMISSION_DENIED
                } else {
                    val manager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    val info = applicationInfo
                    val pkg = packageName
                    val uid = info.uid
                    val copyManger = Class.forName(AppOpsManager::class.java.name)

                    val method = copyManger.getMethod(
                        "checkOpNoThrow",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                    val field = copyManger.getDeclaredField("OP_POST_NOTIFICATION")
                    // The field is static, so reflection ignores the object passed to get.
                    val value = field.get(Int::class.java)
                    val checkOp = method.invoke(manager, value as Int, uid, pkg) as Int

                    result = if (checkOp == AppOpsManager.MODE_ALLOWED) PERMISSION_GRANTED else PERMISSION_DENIED
                }
            } catch (throwable: Throwable) {
                MDLog.printErrStackTrace(LOG_TAG, throwable)
            }
        }

        return result
    }

    /**
     * Gives 1 when an enabled spoken-feedback service names TALKBACK_SETTINGS_ACTIVITY as its
     * settings activity, and 0 otherwise or on any throwable. Once set to 1 the flag stays 1 for
     * the remaining services.
     */
    fun isTalkBackEnabled(): Int {
        return try {
            val service = AppContext.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)
                    as AccessibilityManager
            var enabled = 0

            service.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
                .forEach {
                    val settings = it.settingsActivityName
                    if (!TextUtils.isEmpty(settings) && settings == TALKBACK_SETTINGS_ACTIVITY) {
                        enabled = 1
                        return@forEach
                    }
                }
            enabled
        } catch (throwable: Throwable) {
            MDLog.printErrStackTrace(LOG_TAG, throwable)
            0
        }
    }

    /**
     * Walks baseContext links until an Activity appears. A null view, a context that is not a
     * ContextWrapper, or a chain with no Activity gives null.
     */
    fun findActivity(view: View?): Activity? {
        var context = view?.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Returned by getNotificationPermissionState when the check could not finish.
     */
    const val PERMISSION_UNKNOWN = -1

    /**
     * 通知权限，无权限
     */
    const val PERMISSION_DENIED = 0

    /**
     * 通知权限，有权限
     */
    const val PERMISSION_GRANTED = 1

    /**
     * 辅助功能 talback_setting_activity
     */
    const val TALKBACK_SETTINGS_ACTIVITY = "com.android.talkback.TalkBackPreferencesActivity"

    fun clearAllWebData() {
        clearWebData(false)
    }

    /**
     * createInstance comes first because CookieSyncManager.getInstance throws if no instance
     * exists. Cookies are always removed and synced; web storage is kept only when keepStorage is
     * true.
     */
    fun clearWebData(keepStorage: Boolean = false) {
        try {
            CookieSyncManager.createInstance(AppContext.getContext())
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()
            if (!keepStorage) WebStorage.getInstance().deleteAllData()
        } catch (th:Throwable) {
            MDLog.printErrStackTrace(LOG_TAG, th)
        }
    }

    /**
     * Stored per user in KV under key_dns_web_switch and reads false when unset.
     */
    var dnsWebSwitch: Boolean
        get() = KV.getUserBoolean("key_dns_web_switch", false)
        set(value) {
            KV.putUserObject("key_dns_web_switch", value)
        }

    /**
     * Grabs a video frame with thumbnail kind t and scales it to width by height, recycling the
     * full-size frame. Gives null for a null path or when no frame could be read.
     */
    fun findSplitFile(videoPath: String?, width: Int, height: Int, t: Int): Bitmap? {
        videoPath?.let {
            val thumbnail = ThumbnailUtils.createVideoThumbnail(it, t)
            return ThumbnailUtils.extractThumbnail(thumbnail, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)

        }

        return null
    }
}
