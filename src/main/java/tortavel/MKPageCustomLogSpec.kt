/*
 * Holds every argument of one custom page log for BasePageLog.recordLog. Its defaults match those
 * of addCustomPageLog.
 */
package tortavel

import com.normelix.mk.core.log.core.MKLogLevel
import com.normelix.mk.core.log.core.MKLogSource

/**
 * 日志项规格说明
 */
data class MKPageCustomLogSpec(
    val level: MKLogLevel,
    val errorCode: String,
    val source: MKLogSource,
    val content: String,
    val description: String? = null,
    val messages: List<String>? = null,
    val extra: Map<String, Any?>? = null,
    val reportAllLog: Boolean = false,
    val appendSpace: Boolean = true,
    val allLogRecord: Boolean = false
) {
    companion object {
        /**
         * Fixes the level to ERROR and keeps reportAllLog false, so whether the log is uploaded
         * still depends on shouldUpload. On upload, ERROR also adds the record as the msg tag.
         */
        fun createErrorSpec(
            errorCode: String,
            source: MKLogSource,
            content: String,
            description: String? = null,
            messages: List<String>? = null,
            extra: Map<String, Any?>? = null
        ): MKPageCustomLogSpec = MKPageCustomLogSpec(
            level = MKLogLevel.ERROR,
            errorCode = errorCode,
            source = source,
            content = content,
            description = description,
            messages = messages,
            extra = extra
        )

    }
}
