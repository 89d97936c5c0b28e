/*
 * Downloads a URL to a file through the shared HTTP requester and reports start, success or
 * failure to an optional callback. The download runs either on the caller's thread or on a pool of
 * three threads. While a download runs, its task sits in downloadTasks under its id, which is what
 * isTaskRunning reads.
 */
package com.talvetra.miraimind.mk.routerimp

import app.http2.HttpRequester
import app.http2.RequesterHolder
import download.DownloadTask
import download.MKDownLoader
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DefaultMKDownLoaderImpl : MKDownLoader {
    /**
     * Keyed by taskId, and concurrent because pool threads write it while callers read it.
     */
    val downloadTasks = ConcurrentHashMap<String, DownloadTask>()

    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    private val downloader: HttpRequester by lazy { RequesterHolder.getInstance().getRequester() }

    override fun download(
        task: DownloadTask?,
        sync: Boolean,
        callback: MKDownLoader.DownloadCallback?,
    ) {
        // A missing task, id, url or path ends the call with no callback at all.
        if (task == null) return
        val taskId = task.taskId ?: return
        val url = task.url ?: return
        val filePath = task.filePath ?: return

        val work = Runnable {
            try {
                // 通知开始下载
                callback?.onStart(task)
                downloadTasks[taskId] = task
                // 下载文件
                downloader.saveFile(url, File(filePath), null, null)
                downloadTasks.remove(taskId)
                callback?.onSuccess(task)
            } catch (e: IOException) {
                downloadTasks.remove(taskId)
                callback?.onError(task, -1)
            }
        }
        // Async work queues on the pool, so a fourth download waits until one of the three
        // finishes.
        if (sync) work.run() else executor.execute(work)
    }

    override fun isTaskRunning(taskId: String?): Boolean {
        if(taskId == null) return false
        return downloadTasks.containsKey(taskId)
    }

    override fun removeTasks(skipTaskIds: MutableList<String>?, forceRemove: Boolean) {
        skipTaskIds?.forEach {
            downloadTasks.remove(it)
        }
    }
}
