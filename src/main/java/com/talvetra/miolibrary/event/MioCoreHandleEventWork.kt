/*
 * A WorkManager worker that waits until the core is ready, then repeatedly samples device metrics
 * (CPU, frames, memory, network, battery) and saves them in the core under one key, pausing
 * fifteen seconds between samples. The loop runs until the work is stopped or an exception is
 * thrown, and both cases return a retry result so WorkManager runs it again. onStopped only sets a
 * volatile flag, which the loop checks at the top of each pass.
 */
package com.talvetra.miolibrary.event

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import el.DeviceJudge
import el.NetworkMonitor
import tk.MioCore
import uk.MioConfigHolder
import yk.MioLog
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class MioCoreHandleEventWork(
    context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    var context: Context = context
    @Volatile
    var isStoped = false
    var workRepeatInterval = 15L
    /**
     * Belongs to this worker instance alone and exists so the timed await below can be called.
     */
    var mioEventLock = ReentrantLock()
    var repeatDelayCondition: Condition = mioEventLock.newCondition()

    override fun doWork(): Result {
        MioLog.instance.log("MioCoreHandleEventWork doWork start！！！ ")
        if (MioConfigHolder.instance.get().isEnabled().not()) {
            return Result.failure()
        }
        while (true) {
            val core = MioCore.instance
            // Spins without sleeping until the core is ready or a stop is requested.
            if (!core.isReady() && !isStoped) {
                continue
            }
            if (isStoped) {// 被暂停了
                MioLog.instance.log("MioCoreHandleEventWork stop retry")
                isStoped = false
                return Result.retry()
            }
            mioEventLock.lock()
            try {
                if (DeviceJudge.isAllowed(context)) {
                    MioLog.instance.log("MioCoreHandleEventWork start $id")
                    val map = mutableMapOf<String, Any>()
                    map["appcpu"] = DeviceJudge.getCpuRate(context)
                    map["frames"] = DeviceJudge.getFrames().toString()
                    val availMemory = DeviceJudge.getAvailMemory(context)
                    map["availMemory"] = availMemory.toString()
                    map["networkInfo"] = NetworkMonitor.instance.getNetworkState(context).type
                    map["memUsage"] = DeviceJudge.getMemUsage(context).toString()
                    map["battery"] = DeviceJudge.getBattery(context).toString()

                    MioLog.instance.log("MioCoreHandleEventWork map:$map")
                    core.saveMap("mio_app_core_key", map)
                }
                MioLog.instance.log("MioCoreHandleEventWork await $workRepeatInterval  ${Thread.currentThread().name}")
                // Releases the lock while waiting and returns once the timeout passes unless
                // signalled first; an interrupt here throws and ends the work with retry.
                repeatDelayCondition.await(workRepeatInterval, TimeUnit.SECONDS)
            } catch (e: Exception) {
                MioLog.instance.logError(e.message ?: "MioCoreHandleEventWork is Interrupted")
                return Result.retry()// 再执行
            } finally {
                mioEventLock.unlock()
            }
        }
    }

    override fun onStopped() {
        super.onStopped()
        MioLog.instance.log("MioCoreHandleEventWork is onStopped")
        isStoped = true
    }
}
