/*
 * Collects log lines for one page, formats each as a delimited record, writes it to a local file
 * chosen by its source, and buffers it in memory until an upload is triggered. Both addLog and
 * recordLog check canLog, build the record with buildLogString, then call performPageLogUpload
 * when shouldUpload passes. An upload sends the whole pending buffer, not just the line that
 * triggered it. The setters fill a shared extras map that the upload coroutine reads later to
 * build params and tags.
 */
package tortavel

import app.config5.ConfigManager
import app.http2.RequesterHolder
import app.localfile.LocalFileConfig
import app.localfile.UrlChecker
import app.mk.AppInfo
import com.normelix.mk.core.log.core.MKLogLevel
import com.normelix.mk.core.log.core.MKLogSource
import com.normelix.mk.core.log.page.MKPageLogType
import debug.DebugLog
import kotlinx.coroutines.launch
import log.report.LogEvent
import log.report.LogReporter
import org.json.JSONArray
import app.coroutine.AppScope
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 页面日志存储模型（本地日志文件格式）：
 * 时间戳|logSource|code|content&&&description&&&message&&&key1=value1
 */
open class BasePageLog(
    private val logger: LogReporter?,
    open var pageName: String?,
    open var pageUrl: String?
) {
    companion object {
        private const val LOG_SOURCE = "MKTortaVelLog"
        private const val KEY_RESOURCE_OFFLINED = "isResourceOfflined"
        private const val KEY_OFFLINE_VERSION = "offlineVersion"
        private const val KEY_UA = "ua"
        private const val KEY_USE_DNS = "useDns"
        private const val KEY_FEP = "fep"
    }

    /**
     * A random id per instance, sent as logID with every batch and returned by getBaseParams, so
     * all batches from one page share it.
     */
    private val pageId = UUID.randomUUID().toString()

    /**
     * Both flags are read once when the object is built, and nothing here changes them afterwards.
     */
    private var reportAllLogs = LocalFileConfig.isReportAllLogsEnabled()
    private var uploadEnabled = LocalFileConfig.isUploadEnabled()
    /**
     * Records that are not yet uploaded; performPageLogUpload takes a copy and empties it.
     */
    private val pendingLogs = CopyOnWriteArrayList<String>()
    /**
     * Page attributes set by the setters, read only when an upload coroutine runs.
     */
    private val extras: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Stays true until the first non-empty batch is taken; only that batch is sent with isFirst=1.
     */
    @Volatile
    private var firstUpload = true
    /**
     * Sent as createTime with every batch.
     */
    private val startTime = System.currentTimeMillis()

    // region ====== 日志记录 ======
    fun addCustomPageLog(
        level: MKLogLevel,
        errorCode: String,
        source: MKLogSource,
        content: String,
        description: String? = null,
        messages: List<String>? = null,
        extra: Map<String, Any?>? = null,
        reportAllLog: Boolean = false,
        appendSpace: Boolean = true,
        allLogRecord: Boolean = false
    ) {
        // Wraps the arguments in a spec so that both entry points share the same checks, format
        // and upload path.
        recordLog(
            spec = MKPageCustomLogSpec(
                level = level,
                errorCode = errorCode,
                source = source,
                content = content,
                description = description,
                messages = messages,
                extra = extra,
                reportAllLog = reportAllLog,
                appendSpace = appendSpace,
                allLogRecord = allLogRecord
            )
        )
    }

    fun addLog(
        logType: MKPageLogType,
        description: String? = null,
        messages: List<String>? = null,
        extra: Map<String, Any?>? = null,
        reportAllLog: Boolean = false
    ) {
        if (!canLog()) {
            return
        }
        // Types marked allLogRecord are dropped unless report-all is on, even when canLog passed.
        if (logType.allLogRecord && !reportAllLogs) return

        val record = buildLogString(
            source = logType.source,
            errorCode = logType.code,
            content = logType.content,
            appendSpace = logType.appendSpace,
            extras = extra,
            description = description,
            messages = messages
        )
        DebugLog.log("BasePageLog", record)
        pendingLogs.add(record)
        ConfigManager.instance.writeLocal(content = record, fileName = logType.source.stringValue)
        // The type's code is passed as both logId and content.
        if (shouldUpload(reportAllLog, logType.logLevel)) {
            performPageLogUpload(
                logId = logType.code,
                level = logType.logLevel,
                source = logType.source,
                content = logType.code,
                msg = record
            )
        }
    }

    fun recordLog(spec: MKPageCustomLogSpec) {
        if (!canLog()) {
            return
        }
        if (spec.allLogRecord && !reportAllLogs) return

        val record = buildLogString(
            source = spec.source,
            errorCode = spec.errorCode,
            content = spec.content,
            appendSpace = spec.appendSpace,
            extras = spec.extra,
            description = spec.description,
            messages = spec.messages
        )
        DebugLog.log("BasePageLog", record)
        pendingLogs.add(record)
        ConfigManager.instance.writeLocal(content = record, fileName = spec.source.stringValue)
        if (shouldUpload(spec.reportAllLog, spec.level)) {
            performPageLogUpload(
                logId = spec.errorCode,
                level = spec.level,
                source = spec.source,
                content = spec.errorCode,
                msg = record
            )
        }
    }

    private fun buildLogString(
        source: MKLogSource,
        errorCode: String,
        content: String,
        appendSpace: Boolean,
        extras: Map<String, Any?>?,
        description: String?,
        messages: List<String>?
    ): String {
        // When appendSpace is false, the first extra piece is joined to content without "&&&";
        // every later piece gets one. For example, content "A", description "d" and messages ["m"]
        // give "ts|src|code|A&&&d&&&m" when it is true and "ts|src|code|Ad&&&m" when it is false.
        val firstAppend = AtomicBoolean(appendSpace)
        val timestamp = System.currentTimeMillis()
        return buildString {
            append(timestamp)
            append("|")
            append(source.stringValue)
            append("|")
            append(errorCode)
            append("|")
            append(content)
            // A null or blank description is skipped and does not use up the first-separator slot.
            if (!description.isNullOrBlank()) {
                if (firstAppend.getAndSet(true)) {
                    append("&&&")
                }
                append(description)
            }
            messages?.forEach { message ->
                if (firstAppend.getAndSet(true)) {
                    append("&&&")
                }
                append(message)
            }
            // Sorting keeps key order stable, so {b=2, a=1} becomes "a=1&&&b=2". Entries with null
            // values are left out.
            extras?.toSortedMap()?.forEach { (key, value) ->
                if (value != null) {
                    if (firstAppend.getAndSet(true)) {
                        append("&&&")
                    }
                    append(key)
                    append("=")
                    append(value)
                }
            }
        }
    }

    /**
     * reportAllLog forces an upload. Otherwise upload or debug mode must be on and the logger must
     * accept the level; a null logger gives false.
     */
    private fun shouldUpload(
        reportAllLog: Boolean,
        level: MKLogLevel
    ): Boolean = reportAllLog ||
        (
            (uploadEnabled || ConfigManager.instance.isDebugEnabled()) &&
                logger?.shouldLog(level) == true
            )

    fun clearPendingLogs() {
        pendingLogs.clear()
    }

    fun getBaseParams(): Map<String, Any?> = mapOf(
        "pageId" to pageId
    )

    /**
     * A null logger or configuration makes this false, whatever the flags say.
     */
    fun canLog(): Boolean = (reportAllLogs || uploadEnabled || ConfigManager.instance.isDebugEnabled()) && logger?.getConfiguration()?.isEnabled() == true

    fun onPageDestroy() {
        // Passing reportAllLogs means that, with report-all on, destroying the page always flushes
        // the buffer.
        addLog(
            logType = MKPageLogType.ON_DESTROY,
            reportAllLog = reportAllLogs
        )
    }

    private fun performPageLogUpload(
        logId: String,
        level: MKLogLevel,
        source: MKLogSource,
        content: String,
        msg: String
    ) {
        // The copy is taken before clearing. An empty buffer returns early and leaves firstUpload
        // untouched.
        val snapshotLogs = pendingLogs.toList()
        if (snapshotLogs.isEmpty()) return
        pendingLogs.clear()
        // The first-batch flag is decided here, not inside the coroutine, so it belongs to this
        // batch.
        val isFirst = firstUpload
        if (isFirst) firstUpload = false

        // Everything below runs later on the app scope, so pageUrl and extras hold their values at
        // that time.
        AppScope.get().launch {
            val array = JSONArray()
            snapshotLogs.forEach { array.put(it) }
            val param = mutableMapOf<String, Any?>(
                "logID" to pageId,
                "url" to pageUrl,
                "createTime" to startTime,
                "uploadTime" to System.currentTimeMillis(),
                "isFirst" to if (isFirst) 1 else 0,
                "isOfflined" to (extras[KEY_RESOURCE_OFFLINED] ?: 0),
                "listArray" to array,
                "category" to AppInfo.getCategory()
            )
            // Tags get only the extras that are present. Null values, such as a null offline
            // version, are skipped.
            val t = mutableMapOf<String, Any>()
            extras[KEY_OFFLINE_VERSION]?.let {
                t["offlineVersion"] = it
            }
            extras[KEY_UA]?.let {
                t["ua"] = it
            }
            extras[KEY_USE_DNS]?.let {
                t["useDns"] = it
            }
            extras[KEY_FEP]?.let {
                t["fep"] = it
            }
            // Any failure while reading the device id is swallowed, and the upload goes on without
            // it.
            try {
                RequesterHolder.instance.getRequester().getDeviceId(1)?.let {
                    t["deviceid"] = it
                }
            } catch (ignored: Throwable) {
            }
            // Error batches also carry the full triggering record. For "ERR_1.1" they add the
            // foreground state, plus available memory when it is positive.
            if (level == MKLogLevel.ERROR) {
                t["msg"] = msg
                if ("ERR_1.1" == logId) {
                    param["foreground"] = AppInfo.isForeground()
                    val avail = UrlChecker.getAvailMemory()
                    if (avail > 0) {
                        t["availMemory"] = avail
                    }
                }
            }
            val event = LogEvent(
                level = level,
                code = logId,
                source = source,
                product = LOG_SOURCE,
                pageClass = pageName,
                pageUrl = pageUrl,
                screenName = pageName,
                content = content,
                params = param,
                tags = t
            )
            logger?.report(event)
        }
    }
    // endregion

    // region ====== setter ======
    fun setUseDns(useDns: Boolean) {
        extras[KEY_USE_DNS] = useDns
    }

    fun setFep(fep: String) {
        extras[KEY_FEP] = fep
    }

    fun setOfflineInfo(isOfflined: Boolean, version: String?) {
        // A null or empty version keeps any version stored earlier.
        extras[KEY_RESOURCE_OFFLINED] = if (isOfflined) 1 else 0
        if (!version.isNullOrEmpty()) {
            extras[KEY_OFFLINE_VERSION] = version
        }
    }

    fun setOfflineVersion(version: String?) {
        // A null is stored as well, which later hides the version tag. A non-empty version also
        // marks the page as offlined, while an empty one leaves that flag as it was.
        extras[KEY_OFFLINE_VERSION] = version
        if (!version.isNullOrEmpty()) {
            extras[KEY_RESOURCE_OFFLINED] = 1
        }
    }

    fun setUa(ua: String) {
        extras[KEY_UA] = ua
    }

    /**
     * 仅当 pageUrl 为空时才设置 URL（避免覆盖已有值）
     */
    fun setUrlIfAbsent(url: String?): Boolean {
        // Returns true only when it actually assigned the url.
        if (url.isNullOrEmpty() || !pageUrl.isNullOrEmpty()) {
            return false
        }
        this.pageUrl = url
        return true
    }
    // endregion
}
