/*
 * Turns Matrix issues into app reports. A trace issue whose detail is the ANR type goes to
 * AnrReport. A memory issue from FORK_ANALYSE dump mode has its leak reference chain parsed into a
 * JSON array, which is passed with the activity name to LeakReporter. Issues with other tags, and
 * memory issues from other dump modes, produce no report, and the plugin lifecycle callbacks do
 * nothing.
 */
package com.mm.rifle

import app.anr.AnrReport
import app.device2.LogUtils
import com.tencent.matrix.plugin.Plugin
import com.tencent.matrix.plugin.PluginListener
import com.tencent.matrix.report.Issue
import com.tencent.matrix.trace.constants.Constants
import leak.LeakReporter
import org.json.JSONArray
import org.json.JSONObject

object MatrixPluginListener : PluginListener {
    @Suppress("UNCHECKED_CAST")
    override fun onReportIssue(issue: Issue) {
        val content = issue.content
        when (issue.tag) {
            "Trace_EvilMethod" -> {
                // A missing or non-enum detail falls into the empty branch, so only ANRs are
                // reported (matrix 0.6.0 has no signal ANR kinds).
                when (content.opt("detail") as? Constants.Type) {
                    Constants.Type.ANR -> AnrReport.reportAnr(null)
                    else -> {
                    }
                }
            }
            "memory" -> {
                if (content.optString("dump_mode") == "FORK_ANALYSE") {
                    val className = content.optString("activity")
                    val detail = content.optString("leak_detail")
                    // A detail without the expected prefix is logged and dropped, so no leak
                    // report is made for it.
                    if (!detail.startsWith("Leak Reference:")) {
                        LogUtils.error("RadarMemoLeakLog reportLeak: detail is not start with Leak Reference:$detail")
                        return
                    }
                    // The chain after the prefix is a semicolon-separated list of entries, each a
                    // space-separated list of tokens, and blank entries are skipped.
                    val builderArray = detail.substringAfter("Leak Reference:")
                        .split(";")
                        .asSequence()
                        .filter { e -> e.isBlank().not() }
                        .mapNotNull { e ->
                            val item = JSONObject()
                            val referenceInfo = e.split(" ").map { v -> v.trim() }
                            if (referenceInfo.isEmpty()) {
                                null
                            } else {
                                val type = referenceInfo[0]
                                // Example: "static com.Foo sInstance" gives referenceType static,
                                // className com.Foo and referenceName sInstance, while "com.Bar
                                // mField" has no type keyword and gives an empty referenceType,
                                // className com.Bar and referenceName mField; missing tokens
                                // become empty strings.
                                if (type == "static" || type == "array" || type == "thread") {
                                    item.put("referenceType", type)
                                    item.put("className", referenceInfo.getOrNull(1) ?: "")
                                    item.put("referenceName", referenceInfo.getOrNull(2) ?: "")
                                } else {
                                    item.put("referenceType", "")
                                    item.put("className", referenceInfo.getOrNull(0) ?: "")
                                    item.put("referenceName", referenceInfo.getOrNull(1) ?: "")
                                }
                                item
                            }
                        }
                    // The sequence is lazy, so entries are parsed only while they are copied into
                    // this array.
                    val leakTraceObjs = JSONArray()
                    for (obj in builderArray) {
                        leakTraceObjs.put(obj)
                    }
                    LeakReporter.report(className, leakTraceObjs)
                }
            }
        }
    }

    override fun onInit(plugin: Plugin?) {
    }

    override fun onStart(plugin: Plugin?) {
    }

    override fun onStop(plugin: Plugin?) {
    }

    override fun onDestroy(plugin: Plugin?) {
    }
}
