/*
 * Reports page-show analytics for a ShowLogData across an Android lifecycle. Each onResume logs a
 * start event and stamps the time, and each onPause logs an end event, optionally with the time
 * spent resumed. Event names and parameters are read from ShowLogData on every report, so they can
 * differ between calls.
 */
package com.dd.base.log

import app.analytics.SensorLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.HashMap
import showlog.ShowLogData

class ShowLogLifecycleObserver(val showLogData: ShowLogData) : DefaultLifecycleObserver {
    /**
     * 开始展示时间
     */
    private var startTime = 0L

    fun reportShowStart() {
        val logParam: HashMap<String, String> = HashMap()
        showLogData.getParams()?.let {
            logParam.putAll(it)
        }
        SensorLogger.logPv(logParam, showLogData.getStartEventName())
    }

    fun reportShowEnd() {
        // Measured from the last onResume, so resuming at 1000 ms and pausing at 4500 ms gives
        // "3500".
        val duration = System.currentTimeMillis() - startTime
        val logParam: HashMap<String, String> = HashMap()
        if (showLogData.shouldReportDuration()) {
            logParam["duration"] = duration.toString()
        }
        // Added after duration, so a "duration" key in the params replaces the measured value.
        showLogData.getParams()?.let {
            logParam.putAll(it)
        }
        SensorLogger.logPd(logParam, showLogData.getEndEventName())
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        //记录结束展示
        reportShowEnd()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        //记录开始展示
        reportShowStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
