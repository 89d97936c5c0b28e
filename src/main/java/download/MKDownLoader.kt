/*
 * Contract between the web container and whatever runs its downloads. A DownloadTask is submitted
 * with a sync flag and an optional callback, which hears the start, then a success or an error
 * code. Running tasks can be checked by taskId, and tasks can be removed in bulk.
 */
package download

/** Downloads of the web container's files (offline packages), run by the app (DefaultMKDownLoaderImpl). */
interface MKDownLoader {
    fun download(task: DownloadTask?, sync: Boolean, callback: DownloadCallback?)

    fun isTaskRunning(taskId: String?): Boolean

    fun removeTasks(skipTaskIds: MutableList<String>?, forceRemove: Boolean)

    interface DownloadCallback {
        fun onStart(task: DownloadTask)

        fun onSuccess(task: DownloadTask)

        fun onError(task: DownloadTask, errorCode: Int)
    }
}

/** One file to fetch from [url] into [filePath]. */
class DownloadTask(var taskId: String? = null, var url: String? = null, var filePath: String? = null)
