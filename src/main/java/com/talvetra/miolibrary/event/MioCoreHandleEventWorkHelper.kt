/*
 * Starts and cancels the one background worker that samples device metrics, which is identified by
 * a shared tag. Before enqueueing, startHandleWorker checks existing work with that tag: it
 * cancels pending copies, and if one is already running it starts nothing new. New work waits for
 * network, battery and storage conditions, and a shared observer logs its state changes.
 */
package com.talvetra.miolibrary.event

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import el.DeviceJudge
import tk.MioCore
import uk.MioConfigHolder
import yk.MioLog

object MioCoreHandleEventWorkHelper {

    /**
     * 关闭核心后台事件执行
     */
    fun close() {
        //关闭通过workManager开的线程
        MioLog.instance.log("MioHandleEventWorkHelper close!!! ")
        // Cancels every request with the tag, whether it is enqueued or running.
        WorkManager.getInstance(MioCore.instance.appContext()).cancelAllWorkByTag("work_for_core_handle_event")
    }

    // 开始后台任务
    @SuppressLint("RestrictedApi")
    fun startHandleWorker() {
        // WorkManager's internal logging goes into MioLog only in debug mode.
        if (MioConfigHolder.instance.get().isDebug() == true) {
            Logger.setLogger(object : Logger(1) {
                override fun debug(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLog.instance.debug(tag!!, message!!)
                }

                override fun error(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLog.instance.error(tag!!, message!!)
                }

                override fun info(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLog.instance.info(tag!!, message!!)
                }

                override fun verbose(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLog.instance.verbose(tag!!, message!!)
                }

                override fun warning(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLog.instance.warning(tag!!, message!!)
                }

            })
        }

        val getWorkList = WorkManager.getInstance(MioCore.instance.appContext())
            .getWorkInfosByTag("work_for_core_handle_event")
        // Blocks the calling thread until WorkManager returns the list of matching work.
        val workList = getWorkList.get()
        workList?.let {
            if (it.isNotEmpty()) {
                MioLog.instance.log("workList size is ${it.size}")
                //取消所有排队中或阻塞中的任务
                it.forEach {
                    // Entries are handled in list order, so any pending entries before a running
                    // one are already cancelled when the early return happens.
                    if (it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED) {
                        MioLog.instance.log("state is ${it.state} ,worker cancel it！")
                        WorkManager.getInstance(MioCore.instance.appContext()).cancelWorkById(it.id)
                    }
                    if (it.state == WorkInfo.State.RUNNING) {//重复使用
                        MioLog.instance.log("state is ${it.state} ,worker already started！")
                        return
                    }
                }
            }
        }
        // The worker does not start until all three conditions hold.
        val constraints =
            Constraints.Builder()// 满足这些条件时才触发任务
                .setRequiredNetworkType(NetworkType.CONNECTED)// 网络状态
                .setRequiresBatteryNotLow(true)//电池不低的时候
                .setRequiresStorageNotLow(true)// 存储空间不低的时候
                .build()

        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(MioCoreHandleEventWork::class.java)//执行的work
                .setConstraints(constraints)//设置执行条件
                .addTag("work_for_core_handle_event")
                .build()

        val core = MioCore.instance
        // observeForever must be called on the main thread, and the observer is not removed here,
        // so each call adds another registration for the new request's id.
        WorkManager.getInstance(core.appContext()).getWorkInfoByIdLiveData(oneTimeWorkRequest.id)
            .observeForever(WorkStateObserver.instance)
        WorkManager.getInstance(core.appContext()).enqueue(oneTimeWorkRequest)
        DeviceJudge.release()
    }

    /**
     * Only logs each state change; one instance is shared across all requests.
     */
    class WorkStateObserver<T> : Observer<WorkInfo?> {
        override fun onChanged(t: WorkInfo?) {
            MioLog.instance.log("LiveDataState is ${t?.state} worker！")
        }

        companion object {
            val instance: WorkStateObserver<Any> = WorkStateObserver()
        }
    }
}
