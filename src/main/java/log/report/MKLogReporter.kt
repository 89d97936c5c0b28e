package log.report

import com.normelix.mk.core.log.core.MKLogLevel
import app.coroutine.AppScope
import kotlinx.coroutines.launch

/**
 * Without a listener, reports are still launched but nothing is delivered.
 */
class MKLogReporter(
    val configuration: MKLogReporterConfiguration,
    private val listener: LogListener? = null,
) {

    /**
     * 判断传入的日志等级是否需要上报。
     *
     * @param eventLevel 日志事件的等级。
     * @return 如果日志等级满足上报条件，返回 `true`；否则返回 `false`。
     *
     * ### 详细说明：
     * 1. **Warning 级别日志：**
     *    - 只有当 `configuration.warningEnabled` 为 `true` 或通过采样判断（`shouldSample()`）时，才上报。
     *    - 如果 `warningEnabled` 为 `false` 且未通过采样，丢弃该日志。
     *
     * 2. **Info 级别日志：**
     *    - 只有当 `configuration.infoEnabled` 为 `true` 或通过采样判断（`shouldSample()`）时，才上报。
     *    - 如果 `infoEnabled` 为 `false` 且未通过采样，丢弃该日志。
     *
     * 3. **Error 级别日志：**
     *    - 始终上报，不受任何配置或采样规则的限制。
     *
     * 4. **其他等级日志：**
     *    - 默认丢弃，不进行上报。
     */
    fun shouldLog(eventLevel: MKLogLevel): Boolean {
        return when (eventLevel) {
            // Sampling only applies when the level's flag is off; with the default sampleRate of
            // 0.0 such events are always dropped.
            MKLogLevel.WARNING -> configuration.warningEnabled || shouldSample()
            MKLogLevel.INFO -> configuration.infoEnabled || shouldSample()
            // Errors bypass both flags and sampling, but report() still drops them when reporting
            // is disabled.
            MKLogLevel.ERROR -> true
            else -> false
        }
    }

    /**
     * 触发日志上传操作。
     *
     * @param event 需要上传的日志事件。
     */
    fun dispatchUpload(event: MKLogEvent) {
        // Upload runs asynchronously on the app scope, so report() returns before the listener is
        // called and delivery order is not guaranteed.
        AppScope.launch {
            listener?.onLog(this@MKLogReporter, event)
        }
    }

    /**
     * 核心上传日志方法。
     *
     * @param event 需要上传的日志事件。
     */
    fun report(event: MKLogEvent?) {
        event?.let {
            // Checked per call, so toggling enabled takes effect for later reports without
            // recreating the reporter.
            if (!configuration.enabled) return
            dispatchUpload(event)
        }
    }

    /**
     * 采样规则：
     * - 通过 `configuration.sampleRate` 获取采样率（范围：0.0 - 1.0）。
     * - 如果随机数生成的结果小于采样率，返回 `true`，允许日志上报。
     * - 否则返回 `false`，丢弃日志。
     */
    fun shouldSample(): Boolean {
        // Out-of-range rates are clamped: 1.5 samples everything, -0.2 samples nothing.
        val sampleRate = configuration.sampleRate.coerceIn(0.0, 1.0)
        return Math.random() < sampleRate
    }


}
