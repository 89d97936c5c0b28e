/*
 * Starts a background polling loop that, when the config allows, repeatedly requests
 * recommendation lists for the configured business ids and hands each non-empty result to
 * ToolbarHost. The coroutine waits three seconds, then emits one response per interval from a
 * flow. Errors are reported and retried, and the collector filters the emitted values.
 */
package com.talvetra.android.fep.prediction.tasks

import core.BidsBuilder
import core.PageBehaviorTracker
import core.PredictionConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object PollingTask {

    // 启动轮询拉取推荐数据
    fun startPolling() {
        val conf = PredictionConfig
        if (!conf.isEnabled()) return
        if (conf.businessIds().isEmpty()) return
        // Polling only starts when bit 0 of the mode flags is set, so flags 6 skip it and 7 start
        // it.
        if (conf.modeFlags() and 1 == 0) return
        GlobalScope.launch(Dispatchers.IO) {
            // 轮询开始时，先延迟三秒
            delay(3000)
            val pollFlow = flow {
                while (true) {
                    // Bids are rebuilt on each pass from the current business ids.
                    val bids = BidsBuilder.build(conf.businessIds())
                    // 构造流程数组
                    val flows = JSONArray()
                    val flow1 = JSONObject().apply {
                        put("bids", bids)
                        put("group", conf.group())
                    }
                    flows.put(flow1)
                    val resp = conf.apiClient().request(
                        "https://api.service.example/v1/mk/version/batchRecommend", mapOf(
                            "lists" to flows.toString(),
                            "luaMulti" to PageBehaviorTracker.luaMulti(),
                            "env" to conf.env(),
                            "pollType" to "1"
                        )
                    )
                    // A null response emits null, which the collector skips.
                    emit(resp?.lists)
                    delay(conf.pollingIntervalSeconds() * 1000L)
                }
            }
                .flowOn(Dispatchers.IO)
                .retryWhen { cause, attempt ->
                    PageBehaviorTracker.errorHandler().invoke(cause)
                    delay(conf.pollingIntervalSeconds() * 1000L)
                    // Returning true restarts the flow from its first pass after one interval,
                    // without the initial three-second delay.
                    true
                }
                .catch {
                    PageBehaviorTracker.errorHandler().invoke(it)
                }
            pollFlow.collect {
                if (!it.isNullOrEmpty()) {
                    ToolbarHost.handleResult(it)
                }
            }
        }
    }

}
