/*
 * Schedules one background run of MioHandleEventWork under the tag "work_for_handle_event" and
 * cancels that work on request. In debug mode, startHandleWorker first routes WorkManager's own
 * logging to MioLogger. It then looks up tagged work, cancels copies that are waiting, and returns
 * early if one is already running. Otherwise it builds a constrained one-time request, attaches a
 * logging observer and enqueues it, while close cancels everything carrying the same tag.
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
import config.MioConfigManager
import core.MioCore
import logger.MioLogger

object MioHandleEventWorkHelper {

    /**
     * One shared instance observes every request started here and only logs the state it receives.
     */
    object WorkInfoObserver : Observer<WorkInfo> {
        override fun onChanged(workInfo: WorkInfo?) {
            MioLogger.instance.log("LiveDataState is ${workInfo?.state} worker！")
        }
    }


    fun close() {
        MioLogger.instance.log("MioHandleEventWorkHelper close!!! ")
        // Cancels queued, blocked and running work with this tag alike.
        WorkManager.getInstance(MioCore.instance.getContext()).cancelAllWorkByTag("work_for_handle_event")
    }

    @SuppressLint("RestrictedApi")
    fun startHandleWorker() {
        if (MioConfigManager.instance.getConfig().isDebug() == true) {
            Logger.setLogger(object : Logger(1) {
                override fun error(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLogger.instance.e(tag!!, message!!)

                }

                override fun info(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLogger.instance.i(tag!!, message!!)

                }

                override fun verbose(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLogger.instance.v(tag!!, message!!)

                }

                override fun warning(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLogger.instance.w(tag!!, message!!)

                }

                override fun debug(tag: String?, message: String?, vararg throwables: Throwable?) {
                    MioLogger.instance.d(tag!!, message!!)
                }

            })
        }

        val listenableFuture =
            WorkManager.getInstance(MioCore.instance.getContext()).getWorkInfosByTag("work_for_handle_event")

        // Future.get blocks the calling thread until WorkManager returns the tagged work list.
        val workList = listenableFuture.get()

        if (workList != null && workList.isNotEmpty()) {
            MioLogger.instance.log("workList size is ${workList.size}")
            // Cancellations happen in list order before the running check, so for a list
            // [ENQUEUED, RUNNING] the first entry is cancelled and then the method returns without
            // enqueuing anything new.
            for (work in workList) {
                if (work.state == WorkInfo.State.ENQUEUED || work.state == WorkInfo.State.BLOCKED) {
                    MioLogger.instance.log("state is ${work.state} ,worker cancel it！")
                    WorkManager.getInstance(MioCore.instance.getContext()).cancelWorkById(work.id)
                }
                if (work.state == WorkInfo.State.RUNNING) {
                    MioLogger.instance.log("state is ${work.state} ,worker already started！")
                    return
                }
            }
        }

        // The work runs only with a connected network, battery not low and storage not low; the
        // tag lets later calls find or cancel it.
        val workRequest = OneTimeWorkRequest.Builder(MioHandleEventWork::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    //“既不要”低电量警告，“又不要”低存储量警告
                    .setRequiresBatteryNotLow(true)
                    .setRequiresStorageNotLow(true)
                    .build()
            )
            .addTag("work_for_handle_event")
            .build()

        val workInfoLiveData =
            WorkManager.getInstance(MioCore.instance.getContext()).getWorkInfoByIdLiveData(workRequest.id)
        // observeForever has no lifecycle owner, so the observer stays attached until it is
        // removed.
        workInfoLiveData.observeForever(WorkInfoObserver)

        WorkManager.getInstance(MioCore.instance.getContext()).enqueue(workRequest)

    }
}
