/*
 * Carries one log event as a value, where only level, error code and source are required.
 */
package log.report

import com.normelix.mk.core.log.core.MKLogLevel
import com.normelix.mk.core.log.core.MKLogSource

/**
 * The timestamp default is read at each construction, and copy() keeps the original timestamp
 * unless a new one is passed.
 */
data class MKLogEvent(
    val level: MKLogLevel,               // 日志等级
    val errorCode: String,               // 错误码
    val source: MKLogSource,             // 来源
    val module: String? = null,          // 所属模块
    val bid: String? = null,
    val url: String? = null,             // URL
    val secondBiz: String? = null,       // 二级业务
    val thirdBiz: String? = null,        // 三级业务
    val infoData: Map<String, Any>? = null,
    val extraPutData: Map<String, Any>? = null, // 扩展信息
    val offline: Boolean = false,         // 是否离线埋点
    val timestampMs: Long = System.currentTimeMillis(),
)
