/*
 * Sets up logging at app start: init builds a LogSession with the app name, key, default cache
 * policy and six log sources, and passes it to LogSetter. The private MuHttpBridge serves as the
 * session's LogFileUploader, sending files through MKHttpRequesterImp and byte posts through
 * PostSender. Each source only names a channel and reports itself enabled.
 */
package app.sdk.init

import android.annotation.SuppressLint
import app.analytics.PostSender
import app.common4.CommonParams
import app.log3.AbstractLogSource
import app.log3.LogFileUploader
import app.log3.LogSession
import app.log3.LogSetter
import cache.config.DefaultCacheConfig
import com.galravan.mdlog.MDLog
import android.app.Application
import com.talvetra.miraimind.mk.routerimp.MKHttpRequesterImp
import java.io.File

object SdkInitializer {
    const val logTag = "MuLogSetter"
    const val appName = "MiraiMind"
    const val appKey = "YOUR_APP_KEY"
    const val basicAppId = "MiraiMind-basic"
    const val webAppId = "MiraiMind-web"
    const val luaAppId = "MiraiMind-lua"

    /**
     * The same Application is handed to LogSetter and to the bridge, which needs it later to build
     * user-agent headers.
     */
    fun init(application: Application) {
        LogSetter.setup(
            app = application,
            session = LogSession.Builder()
                .name(appName)
                .appKey(appKey)
                .policy(DefaultCacheConfig())
                .enabled(false)
                .httpBridge(MuHttpBridge(application))
                .products(
                    MomoWebProduct(),
                    YoProduct(),
                    MomoBasicProduct(),
                    MiraiMindBasicProduct(),
                    MiraiMindWebProduct(),
                    MiraiMindLuaProduct(),
                )
                .build(),
        )
    }

    /**
     * Keeps the Application only to compute user-agent headers for byte uploads.
     */
    private class MuHttpBridge(private val application: Application) : LogFileUploader {
        override fun uploadFile(
            url: String,
            header: Map<String?, String?>,
            file: File,
        ): Boolean {
            MDLog.i(logTag, "requestPostFile:$url")
            // Answers true once uploadFiles returns; an exception from it is not caught here and
            // reaches the caller.
            MKHttpRequesterImp().uploadFiles(url, null, arrayOf(file), null, header)
            return true
        }

        override fun uploadBytes(
            url: String,
            map: MutableMap<String?, String?>?,
            postData: ByteArray,
        ): String? {
            return try {
                MDLog.i(logTag, "requestPostData:$url")
                // Both header names get the same value, and only when a map was given; a null map
                // is replaced by an empty one, so the post carries neither header.
                map?.put("User-Agent", CommonParams.getUserAgent(application))
                map?.put("ua", CommonParams.getUserAgent(application))
                PostSender().send(url, map ?: mutableMapOf(), postData)
            } catch (e: Exception) {
                // Any failure, in building headers or in the post, becomes a null result instead
                // of an exception.
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The six sources differ only in channel; the last three return this object's app-id
     * constants.
     */
    private class MomoWebProduct : AbstractLogSource() {
        override fun getChannel(): String = "momo-web"

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private class YoProduct : AbstractLogSource() {
        override fun getChannel(): String = "yo"

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private class MomoBasicProduct : AbstractLogSource() {
        override fun getChannel(): String = "momo-basic"

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private class MiraiMindBasicProduct : AbstractLogSource() {
        @SuppressLint("WrongConstant")
        override fun getChannel(): String = basicAppId

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private class MiraiMindWebProduct : AbstractLogSource() {
        @SuppressLint("WrongConstant")
        override fun getChannel(): String = webAppId

        override fun isEnabled(): Boolean {
            return true
        }
    }

    private class MiraiMindLuaProduct : AbstractLogSource() {
        @SuppressLint("WrongConstant")
        override fun getChannel(): String = luaAppId

        override fun isEnabled(): Boolean {
            return true
        }
    }
}
