/*
 * Connects the web log reporter to EventTracker. init enables Logger debug mode and registers an
 * MKLogReporter. For each event, its listener creates a "MiraiMind-web" tracker item, copies the
 * info and extra maps in as EventParams pairs, and sends it.
 */
package app.web

import log.report.LogListener
import log.report.LogReporterRegistry
import log.report.MKLogEvent
import log.report.MKLogReporter
import log.report.MKLogReporterConfiguration
import app.params.EventParams
import app.log.Logger
import app.log3.EventTracker

object MuLogBootstrap {

    fun init() {
        Logger.setDebugMode(true)
        LogReporterRegistry.register(MKLogReporter(MKLogReporterConfiguration(), MuLogReporter()))
    }


    private class MuLogReporter : LogListener {
        override fun onLog(reporter: MKLogReporter, event: MKLogEvent) {
            // Offline events skip secondBiz and thirdBiz. Only online events get them as params
            // and info.
            val item = if (event.offline) {
                EventTracker.create("MiraiMind-web")
            } else {
                EventTracker.create("MiraiMind-web").withParams(event.secondBiz).withInfo(event.thirdBiz)
            }
            // Null or empty maps are skipped, and each remaining entry becomes one EventParams.
            event.infoData?.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                item.addInfo(EventParams(key, value))
            }
            event.extraPutData?.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                item.addExtra(EventParams(key, value))
            }
            item.send()
        }
    }

}
