package app.mk

import app.diagnostics.AppContextHolder
import app.update.UnzipCallback
import app.update.UnzipError
import com.normelix.fep.FepClient
import com.talvetra.mmutil.FileUtil
import java.io.File

/** The web packages that ship in the app's assets. */
object AppInfo {
    /**
     * Unpacks each named asset zip into the web package folder that the package client was given,
     * under its own name (without ".zip"); the callback gets the names unpacked, and an error for
     * each one that fails.
     */
    @JvmStatic
    fun unzip(names: List<String>, callback: UnzipCallback) {
        val context = AppContextHolder.getContext()
        val baseDir = FepClient.getInstance().config?.baseDir ?: context.filesDir.absolutePath
        val unzipped = names.filter { name ->
            try {
                val zip = File(context.cacheDir, name)
                context.assets.open(name).use { input -> zip.outputStream().use { input.copyTo(it) } }
                FileUtil.unzip(zip.absolutePath, "$baseDir/${name.removeSuffix(".zip")}").also { zip.delete() }
                    .also { if (!it) callback.onError(UnzipError.InstallFail(name)) }
            } catch (e: Exception) {
                callback.onError(UnzipError.InstallFail(name, e.message))
                false
            }
        }
        callback.onUnzipped(unzipped)
    }
}
