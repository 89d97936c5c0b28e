/*
 * Fetches a strategy from the metrics API on an IO coroutine and, when a response arrives, swaps
 * it into the shared atomic reference and saves it to shared preferences. Submissions read that
 * same reference to decide whether metrics are sent at all, which sampling percentage applies and
 * which URL to post to. Both paths go through the same host-rotating request helper.
 */
package app.metrics

import java.util.concurrent.atomic.AtomicReference
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object StrategyFetcher {

    /**
     * Holds the strategy shared by fetch and submit; each coroutine takes one snapshot with get()
     * and uses it throughout, while a successful fetch replaces it whole.
     */
    val strategyRef = AtomicReference<StrategyRef>(StrategyRef())

    // Tries the request once per known host, moving to the next host after each failure
    private fun requestStrategy(
        strategyApi: ApiSelector,
        strategyRef: StrategyRef,
        apiStringProvider: () -> String,
        params: Map<String,String>
    ): String? {
        var requestHandled = false
        var result: String? = null
        // The host count bounds the attempts: with 3 hosts at most 3 posts are made, and with no
        // hosts the loop never runs and null is returned.
        var hostnameIndex = strategyRef.hosts().size
        while (!requestHandled && hostnameIndex > 0) {
            try {
                // The provider is called again on each attempt, so the URL is read after any
                // preceding nextHost() call.
                result = strategyApi.post(apiStringProvider(), params)
                if(result != null) {
                    //If we don't have a null result we can break
                    requestHandled = true
                }
            } catch (thr: Exception) {
                MetricsRuntime.errorListener?.onError(thr)
                strategyRef.nextHost()
            }
            // A null result without an exception also uses up an attempt, but the host stays
            // unchanged.
            hostnameIndex--
        }

        return result
    }

    fun fetch() {
        GlobalScope.launch(Dispatchers.IO)  {
            runSafely {
                MetricsRuntime.apiSelector { config ->

                    // Call strategy API
                    val strategyRef = strategyRef.get()

                    val result = requestStrategy(
                        this,
                        strategyRef,
                        {
                            strategyRef.fetchUrl()
                        },
                        config.buildMetricsParams()
                    )

                    // Only a non-null response replaces the reference and is persisted; after a
                    // failed fetch the previous strategy stays in use.
                    result?.let {
                        this@StrategyFetcher.strategyRef.set(StrategyRef(it))
                        MetricsRuntime.application?.let { application ->
                            SharedPrefsHelper.putPref(
                                application, "MMNetworkMetrics4Android_STRATEGY",
                                it
                            )
                        }
                    }
                }
            }
        }
    }

     private fun isInPercentage(percentage: Int): Boolean {
        // Values from 0 to 100 are accepted; any other value throws, and submit's catch passes
        // that to the error listener.
        if (percentage < 0 || percentage >= 101)
            throw IllegalArgumentException("Percentage must be between 0 and 100")
        // With percentage 30, the draw from a time-seeded generator passes when it is at most 30,
        // about three times in ten.
        return (Random(System.currentTimeMillis()).nextDouble(0.0, 100.0) <= percentage)
    }

    fun submit(byForce:Boolean, operationTimeMs:Long, map: MutableMap<String,String>) {
        GlobalScope.launch(Dispatchers.IO)  {
            runSafely {
                val strategyRef = strategyRef.get()
                // A disabled strategy means nothing is posted and no sampling happens.
                if(strategyRef.isEnabled()) {
                    MetricsRuntime.apiSelector { config ->
                        try {

                            // Call strategy API
                            map.putAll(config.buildMetricsParams())

                            // A forced call that is fast enough, e.g. 300 ms against a 500 ms
                            // threshold, is sampled by the force percentage; slower or unforced
                            // calls use the submit percentage. A failed draw returns from the
                            // lambda and skips only this post.
                            if(byForce && (operationTimeMs <= strategyRef.forceThresholdMs())) {
                                // Check percentage of requests
                                if (!isInPercentage(strategyRef.forcePercentage()))
                                    return@apiSelector
                            } else {
                                // Check percentage of requests
                                if (!isInPercentage(strategyRef.submitPercentage()))
                                    return@apiSelector
                            }
                            // The submit response is discarded.
                            requestStrategy(
                                this,
                                strategyRef,
                                {
                                    strategyRef.submitUrl()
                                },
                                map
                            )

                        } catch (thr: Exception) {
                            MetricsRuntime.errorListener?.onError(thr)
                        }
                    }
                }
            }
        }
    }
}
