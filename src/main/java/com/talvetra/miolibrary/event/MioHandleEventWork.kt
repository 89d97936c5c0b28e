/*
 * A WorkManager worker that repeatedly drains stored events in batches through the engine's event
 * handler and sets its pause by how full each batch was. It holds the engine lock while it handles
 * a batch, and both of its waits release that lock so new events can be stored in the meantime.
 * When the store is empty it waits on the engine's condition until signalled; losing the network
 * ends the work with failure, and a stop request ends it with retry.
 */
package com.talvetra.miolibrary.event

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import el.NetworkMonitor
import tk.MioCore
import tk.MioEngine
import uk.MioConfigHolder
import yk.MioLog
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition

class MioHandleEventWork(
    context: Context,
    workerParams: WorkerParameters
) :
    Worker(context, workerParams) {
    @Volatile
    var isStoped = false
    var workRepeatInterval = 5L
    /**
     * Built from the engine lock, so awaiting it releases the same lock the handler uses.
     */
    var repeatDelayCondition: Condition = MioEngine.engine.getLock().newCondition()

    companion object {
        // Evaluated once when the class is first loaded, so later config changes to the repeat
        // base are not seen.
        var DEFAULT_WORK_REPEAT_INTERVAL = MioConfigHolder.instance.get().getRepeatBase() * 2// 默认

        var FREE_WORK_REPEAT_INTERVAL = MioConfigHolder.instance.get().getRepeatBase() * 3//慢执行

        var BUSY_WORK_REPEAT_INTERVAL = MioConfigHolder.instance.get().getRepeatBase() * 1//快执行

    }


    override fun doWork(): Result {
        MioLog.instance.log("MioHandleEventWorkHelper doWork start！！！ ")
        while (true) {
            val networkMonitor = NetworkMonitor.instance
            val core = MioCore.instance
            if (!networkMonitor.isNetworkAvailable(core.appContext())) {
                MioLog.instance.log("MioHandleEventWorkHelper net erro！！！ ")
                return Result.failure()
            }
            if (!core.isReady() && !isStoped) {
                continue
            }
            if (isStoped) {// 被暂停了
                MioLog.instance.log("MioHandleEventWorkHelper stop retry")
                isStoped = false
                return Result.retry()
            }

            val engine = MioEngine.engine
            engine.getLock().lock()
            try {
                MioLog.instance.log("MioHandleEventWorkHelper start $id")
                val event = engine.getHandleEvent()
                val events = event.handleEventFromDb(MioConfigHolder.instance.get().getBatchSize())
                if (events == 0) {
                    MioLog.instance.log("MioHandleEventWorkHelper await")
                    engine.getCondition().await()
                } else {
                    // With a batch size of 100: 100 events picks the busy interval (base × 1), 60
                    // picks the default (base × 2), and 30 picks free (base × 3); a -1 result also
                    // falls through to free.
                    workRepeatInterval = when {
                        events >= MioConfigHolder.instance.get().getBatchSize() -> BUSY_WORK_REPEAT_INTERVAL

                        events >= (MioConfigHolder.instance.get().getBatchSize() / 2) -> DEFAULT_WORK_REPEAT_INTERVAL

                        else -> FREE_WORK_REPEAT_INTERVAL
                    }
                    MioLog.instance.log("MioHandleEventWorkHelper await $workRepeatInterval  ${Thread.currentThread().name}")
                    repeatDelayCondition.await(workRepeatInterval, TimeUnit.SECONDS)
                }
            } catch (e: Exception) {
                MioLog.instance.logError(e.message ?: "MioHandleEventWork is Interrupted")
                return Result.failure()
            } finally {
                engine.getLock().unlock()
            }
        }
    }

    override fun onStopped() {
        super.onStopped()
        MioLog.instance.log("MioHandleEventWork is onStopped")
        isStoped = true
    }
}
