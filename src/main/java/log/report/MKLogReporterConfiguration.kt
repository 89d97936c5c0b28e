package log.report

/**
 * Fields are mutable, so changes made through the reporter's configuration affect its later
 * decisions.
 */
data class MKLogReporterConfiguration(
    var enabled: Boolean = true,      // 是否开启上报
    var warningEnabled: Boolean = false, // 是否上报 Warning 日志
    var infoEnabled: Boolean = false,  //   是否上报 Info 日志
    var sampleRate: Double = 0.0,          // 采样率
)
