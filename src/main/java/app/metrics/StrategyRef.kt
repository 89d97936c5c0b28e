/*
 * The strategy JSON is parsed once at construction; after that only the host position and the
 * enabled switch change, through nextHost and invalidate.
 */
package app.metrics

import org.json.JSONObject

/**
 * The sampling strategy the metrics hosts hand out: the hosts to try in turn, whether calls are
 * submitted, and the share of calls submitted (forced calls that finish within the threshold have
 * their own share). Without a fetched strategy only the configured host is known and nothing is
 * submitted.
 */
class StrategyRef(json: String? = null) {
    private val hosts: List<String>
    private var hostIndex = 0
    private var enabled: Boolean
    private val forceThresholdMs: Long
    private val forcePercentage: Int
    private val submitPercentage: Int

    init {
        // A null or unparsable text leaves o null, so every setting takes its off default.
        val o = json?.let { runCatching { JSONObject(it) }.getOrNull() }
        val list = o?.optJSONArray("hosts")
        // A present "hosts" array is used even when all its entries are empty, leaving no host;
        // only a missing array falls back to the configured host.
        hosts = if (list != null) (0 until list.length()).map { list.optString(it) }.filter { it.isNotEmpty() }
        else listOfNotNull(MetricsRuntime.config?.getHostName())
        enabled = o?.optBoolean("enable", false) ?: false
        forceThresholdMs = o?.optLong("forceThresholdMs", 0L) ?: 0L
        // Shares are clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        forcePercentage = (o?.optInt("forcePercentage", 0) ?: 0).coerceIn(0, 100)
        submitPercentage = (o?.optInt("submitPercentage", 0) ?: 0).coerceIn(0, 100)
    }

    fun hosts(): List<String> = hosts

    fun nextHost() {
        // Round robin: with three hosts the index goes 0, 1, 2, 0.
        if (hosts.isNotEmpty()) hostIndex = (hostIndex + 1) % hosts.size
    }

    /**
     * Trailing slashes are trimmed, so "h/" gives "h/metrics/strategy"; with no host the urls are
     * bare paths.
     */
    private fun host() = hosts.getOrNull(hostIndex)?.trimEnd('/') ?: ""

    fun fetchUrl() = host() + "/metrics/strategy"

    fun submitUrl() = host() + "/metrics/submit"

    fun isEnabled() = enabled && hosts.isNotEmpty()

    fun forceThresholdMs() = forceThresholdMs

    fun forcePercentage() = forcePercentage

    fun submitPercentage() = submitPercentage

    /** A refused submit stops submitting until a strategy is fetched again. */
    fun invalidate() {
        enabled = false
    }
}
