/*
 * Forwards analytics events from MK web pages to native loggers. For the "analyze" module, Gson
 * parses the JSON params of each action into an AnalyzeBean. "analyzeRecord" goes to SensorLogger
 * by event type, and "analyzeAFRecord" goes to AppsFlyerLogger with the bridge context. Other
 * actions in the module fall back to ContextBridge, and other modules return false.
 */
package app.mk.bridge

import android.content.Context
import app.analytics.AppsFlyerLogger
import app.analytics.SensorLogger
import app.common2.stringOrDefault
import app.jsbridge.ContextBridge
import com.google.gson.Gson
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.bridge.AnalyzeBean
import org.json.JSONObject

/**
 * 分析事件桥接
 * 处理MK网页端发送的分析事件
 */
class AnalyzeBridge(context: Context, webView: MKWebView) : ContextBridge(context, webView) {

    companion object {

        private const val ANALYZE_AF_RECORD = "analyzeAFRecord"
    }

    override fun handleAction(module: String?, action: String?, params: JSONObject?): Boolean {
        if ("analyze" == module) {
            if ("analyzeRecord" == action) {
                // Null params fall back to "{}" through stringOrDefault, so Gson always gets some
                // JSON text to parse.
                val bean = Gson().fromJson(params?.toString().stringOrDefault("{}"), AnalyzeBean::class.java)
                // An eventType outside these four codes logs nothing, yet true is still returned
                // and the call counts as handled.
                when (bean.eventType) {
                    "MC" -> SensorLogger.logMc(bean.param, bean.eventName)
                    "PD" -> SensorLogger.logPd(bean.param, bean.eventName)
                    "PV" -> SensorLogger.logPv(bean.param, bean.eventName)
                    "MV" -> SensorLogger.logMv(bean.param, bean.eventName)
                }
                return true
            }
            else if (ANALYZE_AF_RECORD == action) {
                val bean = Gson().fromJson(params?.toString().stringOrDefault("{}"), AnalyzeBean::class.java)
                val context = getContext()
                AppsFlyerLogger.logEvent(context, bean.eventName, bean.param)
                return true
            }
            return super.handleAction(module, action, params)
        }
        return false
    }
}
