package app.metrics

/**
 * Swallows any Exception from the block and only logs it, so metrics failures never reach the
 * caller; nothing is logged when no logger is set.
 */
internal fun runSafely(block: () -> Unit)  { try { block() } catch (e:Exception) { MetricsRuntime.errorListener?.onError(e) }}

// Falls back to the OS entry alone when there is no config or building the full map fails.
internal fun Config?.buildMetricsParams(): Map<String, String> {
    if (this != null) {
        // A throwing uidSupplier drops the whole map, not just the uid entry.
        runCatching {
            mapOf("app" to getAppName(), "ver" to getVersionName(), "os" to "Android", "uid" to getUidSupplier()())
        }.getOrNull()?.let { return it }
    }
    return mapOf("os" to "Android")
}
