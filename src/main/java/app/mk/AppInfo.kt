/*
 * setup must run before anything that reads apiPath or endpoint, since until then reading those
 * lateinit values throws; isDebug and getAppId check debugConfigured first and give false or null
 * before setup. unzip needs only the app context and the package client.
 */
package app.mk

import android.app.Application
import android.net.Uri
import app.diagnostics.AppContextHolder
import app.update.UnzipCallback
import app.update.UnzipError
import com.normelix.fep.FepClient
import com.talvetra.mmutil.FileUtil
import config.ApiEndpoint
import config.ApiPath
import java.io.File

/** The web container's settings and services as set up at start, and the web packages that ship in the app's assets. */
object AppInfo {
    lateinit var apiPath: ApiPath
        private set
    lateinit var endpoint: ApiEndpoint
        private set

    /** True once setup has given the container its settings, debug among them. */
    var debugConfigured = false
        private set

    @JvmStatic
    fun setup(app: Application, apiPath: ApiPath, endpoint: ApiEndpoint) {
        this.apiPath = apiPath
        this.endpoint = endpoint
        debugConfigured = true
    }

    @JvmStatic
    fun isDebug() = debugConfigured && apiPath.isDebug

    /** The file a page stands in when the app loads it from its own storage; null for a page from the web. */
    @JvmStatic
    fun getLocalPath(url: String?): String? = Uri.parse(url.orEmpty()).takeIf { it.scheme == "file" }?.path

    /** The signed-in user's login info as the router gives it, "{}" when nobody is signed in. */
    @JvmStatic
    fun getUserInfo(): String = apiPath.downloadManager.loginInfoProvider().ifEmpty { "{}" }

    @JvmStatic
    fun getAppId(): String? = if (debugConfigured) apiPath.appId else null

    /**
     * Unpacks each named asset zip into the web package folder that the package client was given,
     * under its own name (without ".zip"); the callback gets the names unpacked, and an error for
     * each one that fails.
     */
    @JvmStatic
    fun unzip(names: List<String>, callback: UnzipCallback) {
        val context = AppContextHolder.getContext()
        // The target folder falls back to the app's files folder when the package client has no
        // config or no baseDir.
        val baseDir = FepClient.getInstance().config?.baseDir ?: context.filesDir.absolutePath
        val unzipped = names.filter { name ->
            try {
                // Each asset is copied into the cache folder under its own name and then unpacked:
                // "a.zip" goes to baseDir/a, and a name without ".zip" keeps its full name; the
                // cache copy is deleted once unpacking returns.
                val zip = File(context.cacheDir, name)
                context.assets.open(name).use { input -> zip.outputStream().use { input.copyTo(it) } }
                FileUtil.unzip(zip.absolutePath, "$baseDir/${name.removeSuffix(".zip")}").also { zip.delete() }
                    .also { if (!it) callback.onError(UnzipError.InstallFail(name)) }
            } catch (e: Exception) {
                // Any exception while copying or unpacking is reported with its message and leaves
                // that name out of the list.
                callback.onError(UnzipError.InstallFail(name, e.message))
                false
            }
        }
        // Runs once after every name has been tried, on the calling thread, even when the list is
        // empty.
        callback.onUnzipped(unzipped)
    }
}
