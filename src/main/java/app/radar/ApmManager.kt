/*
 * Keeps one process-wide set of APM sampling flags and memory, lag and page thresholds, built from
 * a local JSON config and a server JSON config that are both saved in shared preferences.
 * applyStrategy merges in a caller's strategy, loads any saved configs, and may schedule a delayed
 * FetchConfigTask. That task stores the fetched server config, recomputes the limits, redraws each
 * feature's on/off flag with shouldSample, rebuilds the strategy from those flags and saves the
 * local config. localConfig must already be set before updateFeatureConfig or buildStrategy run,
 * and applyStrategy is what sets it.
 */
package app.radar

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.device2.DeviceInfo2
import app.device2.LogUtils
import app.device2.TaskExecutor
import app.performance.PerformanceReporter
import push.DateUtils2
import apm.config.ApmConfigs
import apm.config.ApmGlobals
import apm.config.ApmStrategy
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.random.Random

object ApmManager {

    /**
     * Current merged strategy, replaced by applyStrategy and by FetchConfigTask after each
     * successful fetch; it can be read from outside but is only set here.
     */
    var strategy: ApmStrategy? = null
        private set

    /**
     * Strategy built only from the local sampling flags after the latest successful fetch; it
     * stays null until a fetch succeeds.
     */
    var fallbackStrategy: ApmStrategy? = null
        private set

    var limits: ApmConfigs = ApmConfigs()

    /**
     * Latest server JSON, either loaded from preferences or fetched; while it is null the server
     * value helpers return 0 instead of their defaults.
     */
    private var serverConfig: JSONObject? = null

    /**
     * Holds the per-feature keys "<key>_is_open", "<key>_rate" and
     * "<key>_previousCalculateTimeMillis"; it is volatile because the fetch task writes it off the
     * caller's thread.
     */
    @Volatile
    private var localConfig: JSONObject? = null

    private var enabled = false

    /**
     * Created when the object first initialises; the !! throws if ApmGlobals has no instance yet.
     */
    private val prefs = ApmGlobals.getInstance()!!.context.getSharedPreferences(
        "radar_perform_sp", Context.MODE_PRIVATE
    )

    fun saveLocalConfig() {
        if (localConfig == null) return
        prefs.edit()
            .putString("radar_local_config", localConfig.toString())
            .apply()
    }

    private fun getLongServerValue(key: String, defaultVal: Long): Long {
        val config = serverConfig ?: return 0L
        // Negative server values become 0, so -5 yields 0.
        return Math.max(0L, config.optLong(key, defaultVal))
    }

    private fun getDoubleServerConfig(key: String, defaultVal: Double): Double {
        val config = serverConfig ?: return 0.0
        // Server ratios are forced into 0..1 here, and callers may clamp them further.
        return ConfigParser.clamp(config.optDouble(key, defaultVal), 0.0, 1.0)
    }

    private fun isFeatureOpen(key: String): Boolean {
        // A missing flag reads as false, so a feature that has never been sampled stays off.
        return localConfig!!.optBoolean(key + "_is_open")
    }

    fun applyServerConfig() {
        // Without a server config nothing changes and the earlier limits stay in place.
        if (serverConfig == null) return

        // java内存占用阈值, 限制在 0.4 ~ 0.9
        limits.javaMemoryMaxRatio = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The value is clamped twice: a server value of 1.5 becomes 1.0 and then 0.9, and a
            // missing server config gives 0.0, which becomes 0.4.
            ConfigParser.clamp(getDoubleServerConfig("memMaxRatioJava_L", 0.6), 0.4, 0.9)
        } else {
            ConfigParser.clamp(getDoubleServerConfig("memMaxRatioJava_H", 0.4), 0.4, 0.9)
        }

        // native内存占用阈值, 限制在 0.4 ~ 0.9
        limits.nativeMemoryMaxRatio = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ConfigParser.clamp(getDoubleServerConfig("memMaxRatioNative_L", 0.4), 0.4, 0.9)
        } else {
            ConfigParser.clamp(getDoubleServerConfig("memMaxRatioNative_H", 0.6), 0.4, 0.9)
        }

        // lag时间
        limits.lagTimeMillis = Math.max(240L, getLongServerValue("lag", 240L))

        // page时间
        limits.pageTimeMillis = Math.max(200L, getLongServerValue("activity", 200L))
    }

    fun scheduleFetch(callback: Runnable? = null) {
        // The unit is seconds, so the fetch runs 10 seconds after scheduling.
        val delay = 10L
        TaskExecutor.executeDelayed(FetchConfigTask(callback), delay, TimeUnit.SECONDS)
    }

    fun applyStrategy(strategy: ApmStrategy) {
        if (this.strategy == null) {
            this.strategy = strategy
        } else {
            this.strategy = this.strategy!!.merge(strategy)
        }
        if (localConfig == null) {
            val json = prefs.getString("radar_local_config", null)
            localConfig = if (json != null) ConfigParser.parseJson(json) else null
            // With no saved local config, an empty one is created and the method returns before it
            // loads the server config or schedules a fetch.
            if (localConfig == null) {
                enabled = true
                localConfig = JSONObject()
                return
            } else {
                // The restored flags are merged into the passed strategy, and the result replaces
                // the merge made above.
                this.strategy = strategy.merge(buildStrategy())
                enabled = true
            }
        }
        // Loads the cached server limits so thresholds apply before any fetch completes.
        if (serverConfig == null) {
            val json = prefs.getString("radar_server_config", null)
            serverConfig = if (json != null) ConfigParser.parseJson(json) else null
            applyServerConfig()
        }
        // Fetching happens only once enabled, i.e. after the local config has been set up or loaded.
        if (enabled && !strategy.isAllDisabled()) {
            scheduleFetch()
        }
    }

    fun getStrategyLevels(): Array<Int>? {
        return strategy?.openTypes()
    }

    /**
     * Runs on TaskExecutor, and any throwable is only logged.
     */
    internal class FetchConfigTask(private val callback: Runnable?) : Runnable {
        override fun run() {
            try {
                LogUtils.debug("fetch server config")
                val config = PerformanceReporter.fetchClientConfig()
                // A null result leaves the server config, the flags and the strategy unchanged.
                if (config == null) {
                    LogUtils.debug("fetch server config error")
                    return
                }
                serverConfig = config
                applyServerConfig()
                prefs.edit()
                    .putString("radar_server_config", config.toString())
                    .apply()

                updateFeatureConfig("memLeakUploadRatio", config)
                updateFeatureConfig("memPeakUploadRatio", config)
                updateFeatureConfig("lagUploadRatio", config)
                updateFeatureConfig("anrUploadRatio", config)
                updateFeatureConfig("slowUploadRatio", config)

                // Built after the flag updates so it reflects the new draws.
                fallbackStrategy = buildStrategy()
                strategy = if (strategy != null) {
                    strategy!!.merge(fallbackStrategy!!)
                } else {
                    fallbackStrategy
                }

                saveLocalConfig()
                // The callback is posted to the main looper, and only when enabled.
                if (callback != null && enabled) {
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post(callback)
                }
            } catch (t: Throwable) {
                LogUtils.printThrowable(t)
            }
        }
    }

    /**
     * Redraws a feature's flag only when the last draw was on a different day or the server rate
     * changed, so each device keeps one result per day and rate.
     */
    private fun updateFeatureConfig(key: String, config: JSONObject?) {
        LogUtils.debug("try update config, local config: %s", localConfig.toString())
        val isOpen = localConfig!!.optBoolean(key + "_is_open")
        // Keys absent from the server config keep their previous flag.
        if (config == null || !config.has(key)) return
        val previousTime = localConfig!!.optLong(key + "_previousCalculateTimeMillis", 0)
        val currentTime = System.currentTimeMillis()
        val serverRate = getDoubleServerConfig(key, 0.0)
        val dateRateOk = DateUtils2.isSameDayMillis(currentTime, previousTime)
        val localRate = localConfig!!.optDouble(key + "_rate")
        LogUtils.debug("key: %s, serverRate: %f, localRate: %f", key, serverRate, localRate)
        val hasRate = localConfig!!.has(key + "_rate")
        // A missing stored rate counts as changed, which forces a first draw.
        val sameRate = hasRate && DeviceInfo2.doubleEquals(localRate, serverRate)
        LogUtils.debug("$key isSameDate: $dateRateOk isSameRate: $sameRate")
        if (!dateRateOk || !sameRate) {
            val newOpen = shouldSample(serverRate)
            try {
                LogUtils.debug("update config for: $key, from $isOpen to: $newOpen")
                localConfig!!.put(key + "_is_open", newOpen)
                localConfig!!.put(key + "_previousCalculateTimeMillis", currentTime)
                localConfig!!.put(key + "_rate", serverRate)
            } catch (e: JSONException) {
                LogUtils.printThrowable(e)
            }
        }
    }

    fun buildStrategy(): ApmStrategy {
        return ApmStrategy(
            isFeatureOpen("anrUploadRatio"),
            isFeatureOpen("lagUploadRatio"),
            isFeatureOpen("slowUploadRatio"),
            isFeatureOpen("memLeakUploadRatio"),
            isFeatureOpen("memPeakUploadRatio"),
            false,
            false,
            false,
            false
        )
    }

    /**
     * Draws over as many steps as the ratio has decimal digits: 0.25 gives 2 decimals, so decimals
     * is 100, rand falls in 0..99, and the result is true when rand < 25, about 25% of the time.
     */
    fun shouldSample(ratio: Double): Boolean {
        if (ratio <= 0) return false
        if (ratio >= 1) return true
        val ratioText = ratio.toString()
        val decimals = Math.pow(10.0, (ratioText.length - ratioText.indexOf('.') - 1).toDouble()).toInt()
        val rand = Random.nextInt(decimals)
        val target = (ratio * decimals).toInt()
        return rand < target
    }
}
