/*
 * Sets up the FepClient singleton with a client identity, the web-config and update-check
 * endpoints, and a storage directory under the app's files dir. It also plugs in adapters that
 * send posting and downloading through MKHttpRequesterImp and unzipping through FileUtil. The
 * identity is passed as function references, so FepClient reads the device ID and app name
 * whenever it invokes them, not once during init.
 */
package app.web

import android.app.Application
import account.config.UserIds
import com.talvetra.miraimind.mk.routerimp.MKHttpRequesterImp
import com.talvetra.mmutil.FileUtil
import app.common2.getUserIdOrEmpty
import app.common2.stringOrEmpty
import java.io.File
import app.update.Network2
import app.update.UpdateDeps
import app.update.Unzipper
import com.normelix.fep.ClientInfo
import com.normelix.fep.FepClient
import com.normelix.fep.FepConfig

object FepConfigManager {
    const val LOG_TAG = "MkFepManager"

    const val WEB_CONFIG_URL = "https://fep.config.example/v4/config/ext/getWebConfig"
    const val UPDATE_CHECK_URL = "https://fep.config.example/v4/config/ext/checkUpdate"
    const val BIZ_NAME = "miraimind"
    const val BASE_DIR_SUFFIX = "/MOMOCARD/raburo/mk"


    fun init(app: Application) {
        // The base directory is the absolute filesDir path with BASE_DIR_SUFFIX appended directly,
        // for example "/data/.../files" plus "/MOMOCARD/raburo/mk".
        FepClient.getInstance().init(
            app, false, FepConfig(
                ClientInfo(
                    "1200",
                    BIZ_NAME,
                    ::getDeviceId,
                    ::getAppName
                ),
                WEB_CONFIG_URL,
                app.filesDir.absolutePath + BASE_DIR_SUFFIX,
                UPDATE_CHECK_URL,
            ), UpdateDeps(HttpRequestAdapter(), FileCopier())
        )
    }

    /**
     * The value handed to ClientInfo as the app name is the result of UserIds.getUserId(), passed
     * through stringOrEmpty.
     */
    private fun getAppName(): String {
        return UserIds.getUserId().stringOrEmpty()
    }

    private fun getDeviceId(): String {
        return getUserIdOrEmpty()
    }

    private class HttpRequestAdapter : Network2 {
        /**
         * Each call creates a fresh MKHttpRequesterImp and returns its result unchanged. Unlike
         * download, exceptions are not caught here.
         */
        override fun post(
            url: String,
            params: Map<String, String>,
            headers: Map<String, String>?
        ) = MKHttpRequesterImp().httpPostString(url, params, headers)

        override fun download(
            url: String,
            destination: File,
            headers: MutableMap<String, String>?,
            params: MutableMap<String, String>?
        ): Boolean {
            // Any Exception from saveFile is turned into false and discarded, so callers only see
            // failure as a boolean. Throwables that are not Exceptions still propagate.
            return try {
                MKHttpRequesterImp().saveFile(url, destination, headers, params)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    private class FileCopier : Unzipper {
        override fun unzipFile(source: File, destination: File, onError: (Throwable?) -> Unit): Boolean {
            // Catches every Throwable, including Errors, and passes it to onError before returning
            // false.
            return try {
                FileUtil.unzip(source.absolutePath.stringOrEmpty(), destination.absolutePath.stringOrEmpty())
                true
            } catch (e: Throwable) {
                onError.invoke(e)
                false
            }
        }

    }
}
