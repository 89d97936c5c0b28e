/*
 * Debug-build Matrix plugin listener, which Radar.startPlugins installs in place of
 * MatrixPluginListener when the version type is Debug.
 */
package com.mm.rifle

import com.tencent.matrix.plugin.Plugin
import com.tencent.matrix.plugin.PluginListener
import com.tencent.matrix.report.Issue
import org.json.JSONObject

object MatrixDebugPluginListener : PluginListener {
    override fun onReportIssue(issue: Issue) {
        // Delegating keeps ANR and leak reporting in debug builds the same as in release builds.
        MatrixPluginListener.onReportIssue(issue)
        issue.toString()
    }

    override fun onInit(plugin: Plugin) {
        "${plugin.tag} init"
    }

    override fun onStart(plugin: Plugin) {
        "${plugin.tag} start"
    }

    override fun onStop(plugin: Plugin) {
        "${plugin.tag} stop"
    }

    override fun onDestroy(plugin: Plugin) {
        "${plugin.tag} destroy"
    }

    private inline fun <reified T> JSONObject.getOrNull(key: String): T? {
        return if (this.has(key)) {
            this.get(key) as T?
        } else {
            null
        }
    }
}
