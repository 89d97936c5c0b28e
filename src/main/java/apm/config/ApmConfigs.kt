/*
 * Mutable memory-ratio and timing thresholds with defaults; lagTimeMillis defaults to 240.
 */
package apm.config

data class ApmConfigs(
    var javaMemoryMaxRatio: Double = 0.5,
    var nativeMemoryMaxRatio: Double = 0.5,
    var lagTimeMillis: Long = 4 * 60,
    var pageTimeMillis: Long = 200
)
