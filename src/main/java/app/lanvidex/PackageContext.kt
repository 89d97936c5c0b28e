/*
 * Holds the update flow's shared constants, services and observer list in one process-wide object.
 * The configuration and provider must be assigned before first use. Each service is built lazily
 * on first access. The logger sends every log event to the registered observers.
 * deleteInvalidFiles and publishInfo read and write that shared state.
 */
package app.lanvidex

import app.raldevik.PackageUrlParser
import app.update.UpdateDeps
import app.update.UpdateObserver
import com.normelix.fep.base.FepLogModuleType
import app.config.Configuration
import app.storage.Storage
import app.cache.Cache
import app.unzip.Unzipper
import kotlinx.coroutines.launch
import app.install.Installer
import app.metrics.Analytics
import app.metrics.Monitor
import app.metrics.Reporter
import app.metrics.Statistics
import app.verify.Verifier
import app.cleanup.Cleaner
import app.upload.Uploader
import app.settings.Settings
import app.observer.ObserverList
import app.download.Downloader
import app.download.TaskRunner
import app.files.FileManager
import java.io.File
import java.util.regex.Pattern
import app.pkginfo.UpdateInfo
import app.base.ApiPath
import app.base.FepLogger

object PackageContext {

    /**
     * Evaluates to 7,200,000 milliseconds.
     */
    const val TWO_HOURS_MILLIS: Long = 2 * 60 * 60 * 1000

    /**
     * Evaluates to 300,000 milliseconds.
     */
    const val FIVE_MINUTES_MILLIS: Long = 5 * 60 * 1000

    const val VERIFY_JSON_FILE: String = "verify.json"

    const val CONFIG_JSON_FILE: String = "config.json"

    const val VERIFY_SIGN_FILE: String = "verify.sign"

    const val VERIFY_SIGNATURE_FILE: String = "verify.signature"

    const val CUSTOM_TYPE: String = "custom"

    const val ZIP_EXTENSION: String = ".zip"

    const val SEVEN_ZIP_EXTENSION: String = ".7z"

    const val VERSION_PREFIX: String = "v-"

    const val DEFAULT_NAME: String = "default"

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and the same
     * holds for provider.
     */
    lateinit var configuration: Configuration

    lateinit var provider: UpdateDeps

    /**
     * Requires a leading digit from 1 to 9, so "3.x" and "10.x" match while "0.x" does not.
     */
    private val VERSION_PATTERN: Pattern = Pattern.compile("^[1-9]+[0-9]*.x$")

    val versionPattern: Pattern
        get() = VERSION_PATTERN

    var enabled: Boolean = false

    val observers: ObserverList<UpdateObserver> by lazy { ObserverList() }

    val logger: FepLogger by lazy {
        // Each log call is passed unchanged to every observer's onLog, so log output goes wherever
        // the observers send it.
        FepLogger(FepLogModuleType.lanvidex) { type, level, message, data, code, throwable ->
            observers.dispatch({ it.onLog(type, level, message, data, code, throwable) }, { })
        }
    }

    val fileManager: FileManager by lazy { FileManager() }

    val verifier: Verifier by lazy { Verifier() }

    val dispatcher: PackageUrlParser = PackageUrlParser

    val downloader: Downloader by lazy { Downloader() }

    val taskRunner: TaskRunner by lazy { TaskRunner() }

    val uploader: Uploader by lazy { Uploader() }

    val storage: Storage by lazy { Storage() }

    val analytics: Analytics by lazy { Analytics() }

    val reporter: Reporter by lazy { Reporter() }

    val statistics: Statistics by lazy { Statistics() }

    val monitor: Monitor by lazy { Monitor() }

    val cleaner: Cleaner by lazy { Cleaner() }

    val installer: Installer by lazy { Installer() }

    val cache: Cache by lazy { Cache() }

    val settings: Settings by lazy { Settings() }

    val unzipper: Unzipper by lazy { Unzipper() }

    /**
     * Returns at once and does the work in a coroutine on ApiPath's scope; a null directory does
     * nothing.
     */
    fun deleteInvalidFiles(directory: String?, bid: String, baseVersion: String) {
        ApiPath.scope.get().launch {
            directory?.let { dir ->
                val path = File(dir)
                // the directory name carries the package timestamp
                val ts = if (dir.isNotEmpty()) path.name.toLongOrNull() ?: 0L
                else 0L
                // Files are deleted first, then the bid and version entry is removed, and only
                // then is the timestamp stored in settings.
                verifier.delete(path)
                fileManager.remove(bid, baseVersion)
                settings.update(bid, baseVersion, ts)
            }
        }
    }

    fun publishInfo(info: UpdateInfo) {
        // Each observer is given a copy made by copy() together with the identifier.
        observers.dispatch({ it.onInfo(info.copy(), info.identifier) }, { })
    }
}
