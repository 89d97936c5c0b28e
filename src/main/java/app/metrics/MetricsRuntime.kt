/*
 * Process-wide holder for metrics setup that keeps the application, the config, the error logger
 * and a default OkHttpSubmitter. It routes strategy fetching and event submission through
 * StrategyFetcher.
 */
package app.metrics

import android.app.Application
import android.net.Uri

object MetricsRuntime {
    val state = OkHttpSubmitter()
    var config: Config? = null
    var application: Application? = null
    internal var errorListener: MetricsLogger? = null
    fun flush() {
        StrategyFetcher.fetch()
    }

    /** A newly registered user is measured under the strategy fetched for their id. */
    fun onRegisterComplete() = flush()

    /**
     * toMutableMap gives the fetcher its own copy, so the caller's map is left unchanged.
     */
    internal fun track(isPeriod: Boolean, sendImmediately: Long, params: Map<String, String>) {
        StrategyFetcher.submit(isPeriod, sendImmediately, params.toMutableMap())
    }

    internal fun init(app: Application, config: Config) {
        runSafely {
            this.config = config
            this.application = app
            // A fresh StrategyRef replaces any earlier one before the strategy is fetched.
            val strategyRef = StrategyRef()
            StrategyFetcher.strategyRef.set(strategyRef)
            flush()
        }
    }

    /**
     * Runs block on the config's alternative API if it has one, and on state otherwise. An
     * exception thrown by block goes to errorListener and is dropped silently when none is set.
     */
    internal fun apiSelector(block: ApiSelector.(Config?) -> Unit) {
        runSafely {
            val currentConfig = config
            val api = currentConfig?.getAlternative() ?: state
            try {
                block(api, currentConfig)
            } catch (e: Throwable) {
                errorListener?.onError(e)
            }
        }
    }


    fun getHosts(): List<String> {
        val strategyRef = StrategyFetcher.strategyRef.get()
        return strategyRef.hosts().map { host ->
            val sourceHost = runCatching {
                if (host.startsWith("http://") || host.startsWith("https://")) {
                    val uri = Uri.parse(host)
                    uri.host
                } else {
                    host
                }
            }.getOrNull()
            sourceHost ?: ""
        }.filter {
            it.isNotBlank()
        }
    }

    val tag = MetricsRuntime::class.simpleName


    interface MetricsLogger {
        fun onError(throwable: Throwable)

        fun onMessage(log: String?)
    }
}
