package app.web

import log.report.LogEvent
import log.report.LogListener
import log.report.LogReporter
import log.report.LogReporterConfiguration
import app.params.EventParams
import app.tracking.TrackingManager
import app.log3.EventTracker
import zg.LogReporterRegistry

object MuLogBootstrap {

    fun init() {
        // Debug mode is turned on here without any condition, for every build.
        TrackingManager.getInstance().setDebugMode(true)
        LogReporterRegistry.register(LogReporter(LogReporterConfiguration(), MuLogReporter()))
    }


    private class MuLogReporter : LogListener {
        override fun onLog(reporter: LogReporter, event: LogEvent) {
            // Offline events use a plain log record; online events carry the second and third
            // business values as params and info.
            val item = if (event.offline) {
                EventTracker.create("MiraiMind-web")
            } else {
                EventTracker.create("MiraiMind-web").withParams(event.secondBizValue).withInfo(event.thirdBizValue)
            }
            // Empty or null info and extra maps are skipped, so no empty entries are added to the
            // record.
            event.getInfoDataValue()?.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                item.addInfo(EventParams(key, value))
            }
            event.getExtraPutDataValue()?.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
                item.addExtra(EventParams(key, value))
            }
            item.send()
        }
    }

}
