/*
 * Downloads a URL into app storage on a four-thread pool, running at most one transfer per key
 * while every caller of that key receives the callbacks. download registers the listener and
 * queues a task only when no model with the same getKey() is already active. The task fetches the
 * URL with one shared OkHttp client, writes the body through MediaFileUtils into dirName/fileName
 * under the chosen files dir, and reports start, then finish or fail. activeModels and listeners
 * are shared between callers and worker threads and are touched under the object's lock.
 */
package download

import android.text.TextUtils
import app.context.AppContext
import com.galravan.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.mmutil.FileUtil
import app.analytics.MediaFileUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * @Description: 使用OkHttp下载,防止重复下载
 */
object DownloadManager2 {
    /**
     * Transfers beyond four distinct keys wait in the executor's queue; for example, a fifth
     * download starts only when one of the first four finishes.
     */
    const val POOL_SIZE = 4
    private val executor =
        Executors.newFixedThreadPool(POOL_SIZE)

    private const val TAG = "DownloadManager"

    /**下载状态*/
    const val STATUS_START = "start"
    const val STATUS_PROGRESS = "progress"
    const val STATUS_FINISHED = "finished"
    const val STATUS_FAIL = "fail"

    /**
     * Holds models queued or running; a download counts as active when a model with the same
     * getKey() is present.
     */
    private var activeModels = mutableSetOf<DownloadModel>()
    private val listeners = mutableMapOf<String, MutableSet<DownloadListener>>()

    private fun addListener(downloadModel: DownloadModel, listener: DownloadListener? = null) {
        if (listener != null) {
            // Listeners are grouped by key in a set, so passing the same listener twice for one
            // key still yields one callback per event.
            val set = listeners[downloadModel.getKey()] ?: mutableSetOf()
            set.add(listener)
            listeners[downloadModel.getKey()] = set
        }
    }

    /**
     * 下载资源
     */
    @Synchronized
    fun download(downloadModel: DownloadModel, listener: DownloadListener? = null) {
        MDLog.i(TAG, "download:${Gson().toJson(downloadModel)}")
        // The listener is registered before the duplicate check, so a caller whose key is already
        // running joins that run's callbacks.
        addListener(downloadModel, listener)
        if (activeModels.any { it.getKey() == downloadModel.getKey() }) {
            // 当前正在下载中，不重复下载
            return
        }
        activeModels.add(downloadModel)
        executor.execute(createTask(downloadModel))
    }

    /**
     * 创建任务
     */
    private fun createTask(downloadModel: DownloadModel): Runnable {
        return Runnable {
            try {
                notifyListeners(STATUS_START, downloadModel, "")
                val filePath = downloadFile(downloadModel)
                // A null or empty path counts as a failure and is sent to the catch block like any
                // other exception.
                if (TextUtils.isEmpty(filePath)) {
                    throw IOException("write to disk failed")
                }
                filePath?.let {
                    notifyListeners(STATUS_FINISHED, downloadModel, it)
                }
            } catch (e: Exception) {
                // Removes the possibly partial file; any error from this cleanup is swallowed so
                // the fail callback is still sent.
                runCatching {
                    getDownloadDir(downloadModel)?.let {
                        val targetDir = File(it, downloadModel.dirName)
                        FileUtil.deleteFile(File(targetDir, downloadModel.fileName))
                    }
                }
                notifyListeners(STATUS_FAIL, downloadModel, "")
            } finally {
                // Runs on success and failure alike, so the key is free again and the next
                // download of it starts a new transfer.
                removeModel(downloadModel)
            }
        }
    }

    @Throws(IOException::class)
    fun downloadFile(downloadModel: DownloadModel): String? {
        val client = getClient()
        val request = Request.Builder()
            .url(downloadModel.url)
            .get()
            .build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            // A non-2xx status ends up in the task's catch block as a fail callback.
            throw IOException("http status ${response.code}")
        }
        val body: ResponseBody? = response.body
        return MediaFileUtils.downloadToDir(
            body,
            getDownloadDir(downloadModel),
            downloadModel.dirName,
            downloadModel.fileName
        )
    }

    private fun getDownloadDir(downloadModel: DownloadModel): File? {
        return if (downloadModel.externalDir) {
            // Android may return null here when external storage is unavailable; callers then get
            // a null directory.
            AppContext.getContext().getExternalFilesDir(null)
        } else {
            AppContext.getContext().filesDir
        }
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient()
    }

    /**
     * Created on first use and reused by all worker threads; Kotlin's default lazy initialises it
     * once under a lock.
     */
    private val client: Lazy<OkHttpClient> = lazy { createClient() }
    private fun getClient(): OkHttpClient {
        return client.value
    }

    @Synchronized
    private fun removeModel(downloadModel: DownloadModel) {
        activeModels.remove(downloadModel)
        // Dropping the key's listeners here means each listener hears at most one finish or fail.
        listeners.remove(downloadModel.getKey())
    }

    @Synchronized
    private fun notifyListeners(
        status: String,
        downloadModel: DownloadModel,
        filePath: String
    ) {
        // Callbacks run on the worker thread while holding the object's lock, so other callers'
        // download calls wait until they return.
        listeners[downloadModel.getKey()]?.let {
            for (listener in it) {
                when (status) {
                    STATUS_START -> {
                        MDLog.i(TAG, "onStart:${Gson().toJson(downloadModel)}")
                        listener.onStart(downloadModel)
                    }

                    STATUS_FINISHED -> {
                        MDLog.i(TAG, "onFinish:${Gson().toJson(downloadModel)}")
                        listener.onFinish(downloadModel, filePath)
                    }

                    STATUS_FAIL -> {
                        MDLog.i(TAG, "onFail:${Gson().toJson(downloadModel)}")
                        listener.onFail(downloadModel)
                    }
                }
            }
        }
    }

}
